package com.jalvobex.mvp.presenters;

import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.common.listing.ReportListingUseCaseController;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.request.ReportListingRequest;
import com.jalvobex.mobile.model.entities.v4.enums.EnumReportListingType;

import javax.inject.Inject;

/**
 * Sends listing reports. Nobody waits for the answer, so this presenter has no view and no bus.
 */
public class BaseReportListingPresenter {

    @Inject
    public ReportListingUseCaseController mReportListingUseCase;

    public BaseReportListingPresenter(BaseDomainComponent baseDomainComponent) {
        baseDomainComponent.inject(this);
    }

    /**
     * The listing must have a partner listing, whose ID is sent.
     */
    public void reportListingRequest(EnumReportListingType reportType, Listing listing) {
        ReportListingRequest request = new ReportListingRequest();
        request.setListingID(listing.getPartnerListing().getId());
        request.setReportType(reportType);
        mReportListingUseCase.requestReportListing(request);
    }
}
