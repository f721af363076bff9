/*
 * Gives the base favorites screen the cars app's presenters, fragment, activity classes and share
 * text. Each presenter getter creates its presenter on the first call from the application's base
 * and app components, then reuses it. Requesting, adding and removing favorites are delegated to
 * the favorites presenter. Loading starts only once the fragment reports that it is ready.
 */
package com.jalvobex.cars.views.activities;

import com.jalvobex.cars.R;
import com.jalvobex.cars.mvp.presenters.ConfigurationPresenter;
import com.jalvobex.cars.mvp.presenters.FavoritesPresenter;
import com.jalvobex.cars.mvp.presenters.LoginPresenter;
import com.jalvobex.cars.mvp.presenters.SharedListingPresenter;
import com.jalvobex.cars.mvp.presenters.TrackDataPresenter;
import com.jalvobex.cars.views.application.CarsApplication;
import com.jalvobex.cars.views.fragments.FavoritesFragment;
import com.jalvobex.cars.views.receivers.CustomTabsActionReceiver;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;
import com.jalvobex.mvp.presenters.BaseConfigurationPresenter;
import com.jalvobex.mvp.presenters.BaseListingPresenter;
import com.jalvobex.mvp.presenters.BaseLoginPresenter;
import com.jalvobex.mvp.presenters.BaseSharedListingPresenter;
import com.jalvobex.mvp.presenters.BaseTrackDataPresenter;
import com.jalvobex.views.activities.BaseFavoritesActivity;
import com.jalvobex.views.fragments.BaseFavoritesFragment;
import com.jalvobex.views.fragments.BaseFragment;

/**
 * The base class declares the presenter fields and calls these getters and hooks.
 */
public class FavoritesActivity extends BaseFavoritesActivity {

    @Override
    protected BaseListingPresenter getFavoritePresenter() {
        if (null == mFavoritesPresenter) {
            // This getter creates only a FavoritesPresenter, which is what the casts in the
            // methods below rely on.
            mFavoritesPresenter = new FavoritesPresenter(this, this,
                    CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
        }
        return mFavoritesPresenter;
    }

    @Override
    protected BaseSharedListingPresenter getSharedSearchesPresenter() {
        if (null == mSharedPresenter) {
            mSharedPresenter = new SharedListingPresenter(CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mSharedPresenter;
    }


    @Override
    protected BaseTrackDataPresenter getTrackDataPresenter() {
        if (null == mTrackDataPresenter) {
            mTrackDataPresenter = new TrackDataPresenter(CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mTrackDataPresenter;
    }

    @Override
    protected BaseFavoritesFragment initFragment() {
        return new FavoritesFragment();
    }

    @Override
    protected void requestFavorites() {
        ((FavoritesPresenter) getFavoritePresenter()).requestFavorites();
    }

    @Override
    public boolean addFavorite(Listing listing) {
        // Returns the presenter's own result for the add.
        return ((FavoritesPresenter) getFavoritePresenter()).addFavorite(listing);
    }

    @Override
    public boolean removeFavorite(Listing listing) {
        return ((FavoritesPresenter) getFavoritePresenter()).removeFavorite(listing);
    }

    @Override
    public void trackResponseTiming(StatusResponseTiming data) {

    }

    @Override
    protected Class getListingDetailActivityClass() {
        return ListingDetailActivity.class;
    }

    @Override
    protected Class getCustomTabActionReceiverClass() {
        return CustomTabsActionReceiver.class;
    }

    @Override
    protected String getListingShareMessage() {
        return getString(R.string.share_item_message);
    }

    @Override
    protected Class getNativeDetailActivityClass() {
        // Activity class the base screen opens for a native detail view.
        return IntermediateDetailActivity.class;
    }

    @Override
    protected BaseLoginPresenter getLoginPresenter() {
        if (null == mLoginPresenter) {
            // Unlike the other presenters here, this one also receives this activity twice, as its
            // first two arguments.
            mLoginPresenter = new LoginPresenter(this, this, CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mLoginPresenter;
    }

    @Override
    protected BaseConfigurationPresenter getConfigurationPresenter() {
        if (null == mConfigurationPresenter) {
            // This configuration presenter takes this activity as an extra first argument, unlike
            // those in the about and feedback screens.
            mConfigurationPresenter = new ConfigurationPresenter(this, CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mConfigurationPresenter;
    }

    @Override
    public void onShareListingItem(Object data, int position) {
        // The share title is set before the base class builds the share.
        mMessageTitle = getResources().getString(R.string.share_item_message);
        super.onShareListingItem(data, position);
    }

    @Override
    public void onFragmentReady(BaseFragment fragment) {
        ((FavoritesPresenter) getFavoritePresenter()).loadFavorites();
    }
}
