/*
 * Loads, posts, updates and deletes the user's own listings. Each public action shows loading and
 * calls MyListingsUseCase. Results arrive as MyListingsResponse events on onReceiveMyListings,
 * which fires only while the presenter is registered on the UI bus through Presenter.register.
 * Handling a response hides loading and reports any error status. Otherwise it passes either the
 * whole listing list or the outcome of a single listing change to the view.
 */
package com.jalvobex.mvp.presenters;

import android.content.Context;

import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.common.listing.MyListingsUseCase;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.User;
import com.jalvobex.mobile.model.entities.v4.common.response.MyListingsResponse;
import com.jalvobex.mobile.model.entities.v4.enums.EnumListingAction;
import com.jalvobex.mobile.model.rest.RestUtils;
import com.jalvobex.mvp.views.LoadDataView;
import com.jalvobex.mvp.views.MyListingsView;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class MyListingsPresenter extends Presenter{

	@Inject protected MyListingsUseCase mMyListingsController;

    private MyListingsView mMyListingsView;
    protected LoadDataView mLoadDataView;


    public MyListingsPresenter(MyListingsView view, LoadDataView loadDataView, BaseDomainComponent baseDomainComponent) {
        mMyListingsView = view;
        mLoadDataView = loadDataView;

        baseDomainComponent.inject(this);
    }

    @Override
    protected Context getContext() {
        // Unlike the account presenter there is no fallback here, so the view must be non-null
        // whenever headers are built.
        return mMyListingsView.getContext();
    }



    /******* SUBSCRIBE **********/

    @Subscribe
    public void onReceiveMyListings(MyListingsResponse response) {

        mLoadDataView.hideLoading();

        // Timing is reported only when the view, the response and its status are all present.
        if(mMyListingsView != null && response !=null && response.getStatus() !=null){
            mMyListingsView.trackResponseTiming(response.getStatus().getResponseTimingMillis());
        }
        // An error status goes to the load view and ends handling, so the listings view receives
        // no callback.
        if (RestUtils.responseWithError(response.getStatus())) {
            mLoadDataView.showError(response.getStatus());
            return;
        }

        // GET_USER_LISTINGS delivers the full list; any other action reports its status, its
        // action and the id of the first returned listing.
        if (response.getAction() == EnumListingAction.GET_USER_LISTINGS) {
            mMyListingsView.onListingsReceived(response.getListings());
        } else {
            String listingId = getListingIdFromResponse(response);
            mMyListingsView.onListingChange(response.getStatus(), response.getAction(), listingId);
        }

    }



    /**
     * Returns null when the list is null or empty; for a list [A, B] it returns A's partner
     * listing id, which requires A to have a partner listing.
     */
    protected String getListingIdFromResponse(MyListingsResponse response) {
        String listingId = null;
        if (response.getListings() != null && response.getListings().size() != 0) {
            Listing listing = response.getListings().get(0);
            listingId = listing.getPartnerListing().getId();
        }
        return listingId;
    }

    public void loadMyListings(User user) {
       // Loading stays visible until onReceiveMyListings hides it, and the same holds for the
       // three calls below.
       mLoadDataView.showLoading();
       mMyListingsController.requestMyListings(user);
    }

    public void postListing(Listing listing) {
        mLoadDataView.showLoading();
        mMyListingsController.postListing(listing);
    }

    public void updateListing(Listing listing) {
        mLoadDataView.showLoading();
        mMyListingsController.updateListing(listing);
    }

    public void deleteListing(Listing listing) {
        mLoadDataView.showLoading();
        mMyListingsController.deleteListing(listing);
    }
}
