/*
 * Passes the caller's ReportListingRequest to the inherited objectRepository with
 * ReportListingResponse as the expected type. The EventBus handler then receives the answer, runs
 * it through processResponseObject and forwards the result with sendObjectToPresenter.
 */
package com.jalvobex.domain.common.listing;

import com.jalvobex.domain.common.BaseUseCase;
import com.jalvobex.mobile.model.entities.v4.common.request.ReportListingRequest;
import com.jalvobex.mobile.model.entities.v4.common.response.ReportListingResponse;
import com.jalvobex.mobile.model.rest.RestDataSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Controller that reports a listing to the server.
 */
public class ReportListingUseCaseController extends BaseUseCase {

    public ReportListingUseCaseController(RestDataSource pDataSource, EventBus pUiBus, EventBus pRestBus) {
        super(pDataSource, pUiBus, pRestBus);
    }

    public void requestReportListing(ReportListingRequest pRequest) {
        objectRepository(pRequest, null, ReportListingResponse.class, true);
    }

    /**
     * EventBus invokes this for each ReportListingResponse posted on a bus where this instance is
     * registered.
     */
    @Subscribe
    public void onReportListingReceived(ReportListingResponse pReportListingResponse) {
        sendObjectToPresenter(processResponseObject(pReportListingResponse));
    }
}
