/*
 * Sends the caller's SimilarListingsRequest as it is through the inherited objectRepository,
 * naming SimilarListingsResponse as the expected type. Each SimilarListingsResponse that EventBus
 * delivers goes through processResponseObject and then to sendObjectToPresenter.
 */
package com.jalvobex.domain.common.listing;

import com.jalvobex.domain.common.BaseUseCase;
import com.jalvobex.mobile.model.entities.v4.common.request.SimilarListingsRequest;
import com.jalvobex.mobile.model.entities.v4.common.response.SimilarListingsResponse;
import com.jalvobex.mobile.model.rest.RestDataSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Controller for the listings similar to a given one, asked from the server.
 */
public class SimilarListingsUseCaseController extends BaseUseCase {

    public SimilarListingsUseCaseController(RestDataSource pDataSource, EventBus pUiBus, EventBus pRestBus) {
        super(pDataSource, pUiBus, pRestBus);
    }

    public void requestSimilarListings(SimilarListingsRequest pRequest) {
        objectRepository(pRequest, null, SimilarListingsResponse.class, true);
    }

    /**
     * Called by EventBus for each SimilarListingsResponse posted on a bus where this instance is
     * registered.
     */
    @Subscribe
    public void onSimilarListingsReceived(SimilarListingsResponse pSimilarListingsResponse) {
        sendObjectToPresenter(processResponseObject(pSimilarListingsResponse));
    }
}
