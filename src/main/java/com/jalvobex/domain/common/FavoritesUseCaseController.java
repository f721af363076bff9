/*
 * Fetches the user's favorites from the server and posts them to the presenter. The answer to
 * requestFavorites comes back on the rest bus to onFavoritesReceived. When it has no error it is
 * stored, and it is then posted on the UI bus.
 */
package com.jalvobex.domain.common;

import com.jalvobex.mobile.model.entities.v4.common.request.FavoritesRequest;
import com.jalvobex.mobile.model.entities.v4.common.response.FavoritesResponse;
import com.jalvobex.mobile.model.rest.RestDataSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Controller for the user's favorites, kept on the server. Every request goes to the server.
 */
public class FavoritesUseCaseController extends BaseUseCase {

    public FavoritesUseCaseController(RestDataSource pDataSource, EventBus pUiBus, EventBus pRestBus) {
        super(pDataSource, pUiBus, pRestBus);
    }

    public void requestFavorites(FavoritesRequest pRequest) {
        // Forced, so every call asks the server, and no current object or ETag is used.
        objectRepository(pRequest, null, FavoritesResponse.class, true);
    }

    @Subscribe
    public void onFavoritesReceived(FavoritesResponse pFavoritesResponse) {
        sendObjectToPresenter(processResponseObject(pFavoritesResponse));
    }
}
