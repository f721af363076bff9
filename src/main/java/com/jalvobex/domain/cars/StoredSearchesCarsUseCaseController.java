/*
 * Fetches the user's stored searches of the cars app from the server and posts them to the
 * presenter. requestStoredSearches registers the controller on the rest bus.
 * onStoredSearchesReceived takes the answer, stores it when it has no error, merges the user
 * preferences kept in the stored copy, and posts it on the UI bus.
 */
package com.jalvobex.domain.cars;

import com.jalvobex.domain.common.BaseUseCase;
import com.jalvobex.domain.common.search.StoredSearchesUseCase;
import com.jalvobex.mobile.model.entities.v4.common.request.StoredSearchesRequest;
import com.jalvobex.mobile.model.entities.v4.common.response.SavedSearchesResponse;
import com.jalvobex.mobile.model.rest.RestDataSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Controller for the user's stored searches of the cars app, kept on the server. Every request
 * goes to the server.
 */
public class StoredSearchesCarsUseCaseController extends BaseUseCase implements StoredSearchesUseCase {

    public StoredSearchesCarsUseCaseController(RestDataSource pDataSource, EventBus pUiBus, EventBus pRestBus) {
        super(pDataSource, pUiBus, pRestBus);
    }

    @Override
    public void requestStoredSearches(StoredSearchesRequest pRequest) {
        // Forced, so the stored copy is never answered and no ETag is sent.
        objectRepository(pRequest, null, SavedSearchesResponse.class, true);
    }

    @Subscribe
    public void onStoredSearchesReceived(SavedSearchesResponse pSavedSearchesResponse) {
        sendObjectToPresenter(processResponseObject(pSavedSearchesResponse));
    }
}
