/*
 * Turns each MyListingsUseCase call into a new MyListingsRequest that carries an EnumListingAction
 * and sends it through objectRepository with MyListingsResponse as the expected type. Fetching
 * sets the user on the request. Post, update and delete set the listing instead, and they share
 * requestListingAction. Every action is answered with the same response type, so one handler
 * processes all of them and forwards the result through sendObjectToPresenter.
 */
package com.jalvobex.domain.common.listing;

import com.jalvobex.domain.common.BaseUseCase;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.User;
import com.jalvobex.mobile.model.entities.v4.common.request.MyListingsRequest;
import com.jalvobex.mobile.model.entities.v4.common.response.MyListingsResponse;
import com.jalvobex.mobile.model.entities.v4.enums.EnumListingAction;
import com.jalvobex.mobile.model.rest.RestDataSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Controller for the listings a user publishes, kept on the server.
 */
public class MyListingsUseCaseController extends BaseUseCase implements MyListingsUseCase {

    public MyListingsUseCaseController(RestDataSource pDataSource, EventBus pUiBus, EventBus pRestBus) {
        super(pDataSource, pUiBus, pRestBus);
    }

    @Override
    public void requestMyListings(User user) {
        // A fresh request on each call, so no action, user or listing carries over from an earlier
        // call.
        MyListingsRequest request = new MyListingsRequest();
        request.setAction(EnumListingAction.GET_USER_LISTINGS);
        request.setUser(user);
        objectRepository(request, null, MyListingsResponse.class, true);
    }

    @Override
    public void postListing(Listing listing) {
        requestListingAction(EnumListingAction.POST_LISTING, listing);
    }

    @Override
    public void updateListing(Listing listing) {
        requestListingAction(EnumListingAction.UPDATE_LISTING, listing);
    }

    @Override
    public void deleteListing(Listing listing) {
        requestListingAction(EnumListingAction.DELETE_LISTING, listing);
    }

    /**
     * Sets only the action and the listing; the user stays as the new request leaves it.
     */
    private void requestListingAction(EnumListingAction action, Listing listing) {
        MyListingsRequest request = new MyListingsRequest();
        request.setAction(action);
        request.setListing(listing);
        objectRepository(request, null, MyListingsResponse.class, true);
    }

    /**
     * Runs for every MyListingsResponse posted on a bus where this instance is registered,
     * whichever of the four actions it answers.
     */
    @Subscribe
    public void onMyListingsReceived(MyListingsResponse myListingsResponse) {
        sendObjectToPresenter(processResponseObject(myListingsResponse));
    }
}
