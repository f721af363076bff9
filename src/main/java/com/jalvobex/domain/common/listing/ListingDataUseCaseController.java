/*
 * Sends the caller's ListingDataRequest unchanged through the inherited objectRepository with
 * ListingDataResponse as the expected type. Answers come back through the EventBus handler, which
 * runs them through processResponseObject and hands the result to sendObjectToPresenter.
 */
package com.jalvobex.domain.common.listing;

import com.jalvobex.domain.common.BaseUseCase;
import com.jalvobex.mobile.model.entities.v4.common.request.ListingDataRequest;
import com.jalvobex.mobile.model.entities.v4.common.response.ListingDataResponse;
import com.jalvobex.mobile.model.rest.RestDataSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Controller for the data of single listings, asked from the server.
 */
public class ListingDataUseCaseController extends BaseUseCase {

    public ListingDataUseCaseController(RestDataSource pDataSource, EventBus pUiBus, EventBus pRestBus) {
        super(pDataSource, pUiBus, pRestBus);
    }

    public void requestListingData(ListingDataRequest pRequest) {
        objectRepository(pRequest, null, ListingDataResponse.class, true);
    }

    /**
     * Runs for each ListingDataResponse posted on a bus where this instance is registered,
     * including ones this controller did not request.
     */
    @Subscribe
    public void onListingDataReceived(ListingDataResponse pListingDataResponse) {
        sendObjectToPresenter(processResponseObject(pListingDataResponse));
    }
}
