/*
 * Shows a user's favorite listings and keeps their favorite state in sync. GET, ADD and REMOVE
 * requests go out through the injected favorites use case, and each answer arrives as a
 * FavoritesResponse event in onReceivedFavorites, which passes it to the view. The presenter
 * registers on the event bus before every send and counts requests still awaiting an answer. It
 * unregisters once that count drops to zero. Adding or removing also flips the listing's favorite
 * flag and posts the listing on the UI bus before the request goes out.
 */
package com.jalvobex.cars.mvp.presenters;

import android.content.Context;

import com.jalvobex.cars.di.DomainComponent;
import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.common.FavoritesUseCaseController;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.request.FavoritesRequest;
import com.jalvobex.mobile.model.entities.v4.common.response.FavoritesResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.SimilarListingsResponse;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileStoredAction;
import com.jalvobex.mobile.model.rest.RestUtils;
import com.jalvobex.mvp.views.FavoritesView;
import com.jalvobex.mvp.views.LoadDataView;
import com.jalvobex.views.application.BaseApplication;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class FavoritesPresenter extends ListingResultsPresenter {

    /**
     * Public so the generated members injector can assign it directly through
     * injectMFavoritesUseCase.
     */
    @Inject
    public FavoritesUseCaseController mFavoritesUseCase;

    private FavoritesView mFavoritesView;
    // Favorites requests sent and not yet answered.
    private int mPendingRequests;

    public FavoritesPresenter(FavoritesView favoritesView, LoadDataView loadDataView, BaseDomainComponent baseComponent, DomainComponent domainComponent) {
        super(favoritesView, loadDataView, baseComponent, domainComponent);
        mFavoritesView = favoritesView;
        // Runs after the superclass constructor, so the domain component fills this class's
        // injected fields, including the favorites use case.
        dependencyDomainInjection(domainComponent);
    }

    private void dependencyDomainInjection(DomainComponent domainComponent) {
        domainComponent.inject(this);
    }

    public void requestFavorites() {
        mLoadDataView.showLoading();
        FavoritesRequest getFavoritesRequest = new FavoritesRequest();
        getFavoritesRequest.setAction(EnumMobileStoredAction.GET);
        sendFavoritesRequest(getFavoritesRequest);
    }

    /**
     * The result is always true because setFavorite returns true right after sending; success or
     * failure is only reported later through favoriteAdded or showError.
     */
    public boolean addFavorite(final Listing listing) {
        // Only adds bump this counter; removals leave it unchanged.
        incrementFavoriteAddedPref(getContext());
        listing.getPartnerListing().setIsFavorite(true);
        // Posting the already-changed listing lets other subscribers show the new flag before the
        // server answers.
        mUIBus.post(listing);
        return setFavorite(listing, EnumMobileStoredAction.ADD);
    }

    public boolean removeFavorite(final Listing listing) {
        listing.getPartnerListing().setIsFavorite(false);
        mUIBus.post(listing);
        return setFavorite(listing, EnumMobileStoredAction.REMOVE);
    }

    /**
     * Builds one request that carries both the action and the listing, so the response's action
     * selects the view callback in onReceivedFavorites.
     */
    private boolean setFavorite(Listing listing, EnumMobileStoredAction action) {
        FavoritesRequest request = new FavoritesRequest();
        request.setAction(action);
        request.setListing(listing);

        sendFavoritesRequest(request);

        return true;
    }


    private void sendFavoritesRequest(FavoritesRequest request) {
        // Registers before sending so the response event reaches onReceivedFavorites, which
        // unregisters after the last pending response. Every send must therefore register again.
        register();
        // Counted only after registering. For example, two quick adds raise the count to 2, and
        // the presenter stays registered until both responses arrive.
        mPendingRequests++;
        mFavoritesUseCase.requestFavorites(request);
    }

    @Override
    protected Context getContext() {
        // Falls back to the application context when no favorites view is attached.
        if (mFavoritesView != null)
            return mFavoritesView.getContext();
        return BaseApplication.getAppContext();
    }

    @Override
    @Subscribe
    public void onReceivedSimilar(SimilarListingsResponse response) {
        super.onReceivedSimilar(response);
        // Timing is tracked only when the response has a status, after the superclass has handled
        // it.
        if (mFavoritesView != null && response.getStatus() != null)
            mFavoritesView.trackResponseTiming(response.getStatus().getResponseTimingMillis());
    }

    @Subscribe
    public void onReceivedFavorites(final FavoritesResponse response) {
        if (mLoadDataView != null)
            mLoadDataView.hideLoading();
        if (mFavoritesView != null) {
            // The switch runs only for responses without an error status; otherwise the error
            // status goes to the load-data view.
            if (!RestUtils.responseWithError(response.getStatus()))
                switch (response.getAction()) {
                    case GET:
                        mFavoritesView.showFavorites(response);
                        break;
                    case ADD:
                        mFavoritesView.favoriteAdded();
                        break;
                    case REMOVE:
                        mFavoritesView.favoriteRemoved();
                        break;
                    default:
                        break;
                }
            else {
                if (mLoadDataView != null)
                    mLoadDataView.showError(response.getStatus());
            }

            if (mFavoritesView != null && response != null && response.getStatus() != null)
                mFavoritesView.trackResponseTiming(response.getStatus().getResponseTimingMillis());
        }
        // Unregisters once no other favorites request is pending, even when the view is gone. The
        // next sendFavoritesRequest registers again.
        if (--mPendingRequests <= 0) {
            // Clamped to zero because loadFavorites can register without counting, so a response
            // can arrive while the count is already 0.
            mPendingRequests = 0;
            unregister();
        }
    }

    /**
     * Registers without raising the pending count and requests favorites only when the view's list
     * is empty. A non-empty list is kept as shown.
     */
    public void loadFavorites() {
        // mIsRegistered comes from the superclass and guards against registering twice.
        if (!mIsRegistered) {
            register();
        }
        if (mFavoritesView.isListEmpty())
            requestFavorites();
    }

}
