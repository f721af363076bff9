/*
 * Handles favorite actions coming from custom tabs by passing additions and removals to a
 * FavoritesPresenter built from the application's components. Response timing reports are ignored.
 */
package com.jalvobex.cars.views.receivers;

import com.jalvobex.cars.mvp.presenters.FavoritesPresenter;
import com.jalvobex.cars.views.application.CarsApplication;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;
import com.jalvobex.views.receivers.BaseCustomTabsActionReceiver;

public class CustomTabsActionReceiver extends BaseCustomTabsActionReceiver {
    private FavoritesPresenter mFavoritesPresenter;

    @Override
    public void trackResponseTiming(final StatusResponseTiming timing) {
        //-- Do nothing by now.
    }

    @Override
    protected void addFavorite(final Listing listing) {
        getFavoritesPresenter().addFavorite(listing);
    }

    @Override
    protected void removeFavorite(final Listing listing) {
        getFavoritesPresenter().removeFavorite(listing);
    }

    /**
     * Builds the presenter on first use, with this receiver as both listener arguments and the
     * components looked up through mContext. Later calls on the same receiver instance reuse it.
     */
    private FavoritesPresenter getFavoritesPresenter() {
        if (mFavoritesPresenter == null) {
            mFavoritesPresenter = new FavoritesPresenter(this, this, CarsApplication.getBaseComponent(mContext), CarsApplication.getComponent(mContext));
        }
        return mFavoritesPresenter;
    }
}
