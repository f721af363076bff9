/*
 * Cars-app version of BaseSavedActivity for the screen that shows saved searches, favorites and
 * shared listings. onCreate first runs the base setup and then fills each presenter field that is
 * still null with a Cars presenter built from CarsApplication's base and app components. The
 * getters follow the same lazy pattern, so the shared-listing presenter is created by whichever of
 * onCreate or getSharedSearchesPresenter runs first. The favorite actions cast the inherited
 * favorites presenter to FavoritesPresenter, so they depend on onCreate having set it. The other
 * overrides name the activities and receiver the base class opens, and supply the share text,
 * pager adapter and timing tracking.
 */
package com.jalvobex.cars.views.activities;

import android.os.Bundle;

import com.jalvobex.cars.R;
import com.jalvobex.cars.mvp.presenters.ConfigurationPresenter;
import com.jalvobex.cars.mvp.presenters.FavoritesPresenter;
import com.jalvobex.cars.mvp.presenters.LoginPresenter;
import com.jalvobex.cars.mvp.presenters.SavedSearchesPresenter;
import com.jalvobex.cars.mvp.presenters.SharedListingPresenter;
import com.jalvobex.cars.views.adapters.SavedViewPagerAdapter;
import com.jalvobex.cars.views.application.CarsApplication;
import com.jalvobex.cars.views.receivers.CustomTabsActionReceiver;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;
import com.jalvobex.mvp.presenters.BaseConfigurationPresenter;
import com.jalvobex.mvp.presenters.BaseLoginPresenter;
import com.jalvobex.mvp.presenters.BaseSharedListingPresenter;
import com.jalvobex.views.activities.BaseSavedActivity;
import com.jalvobex.views.adapters.BaseSavedViewPagerAdapter;
import com.jalvobex.views.utils.TrackingUtils;

/**
 * <p>
 * Class that represents the activity that displays the "Saved" searches, favorites and shared listings.
 * See {@link BaseSavedActivity} for details.
 * </p>
 */
public class SavedActivity extends BaseSavedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base setup runs first, and the null checks below keep any presenter that is already
        // set by this point rather than replacing it.
        super.onCreate(savedInstanceState);

        if (mSavedSearchesPresenter == null) {
            // The saved-searches and favorites presenters get this activity twice plus both
            // components; the shared-listing presenter below gets only the components.
            mSavedSearchesPresenter = new SavedSearchesPresenter(this, this, CarsApplication.getBaseComponent(this), CarsApplication
                    .getComponent(this));
        }

        if (mFavoritesPresenter == null) {
            mFavoritesPresenter = new FavoritesPresenter(this, this, CarsApplication.getBaseComponent(this), CarsApplication
                    .getComponent(this));
        }

        if (mSharedPresenter == null) {
            mSharedPresenter = new SharedListingPresenter(CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
        }
    }

    @Override
    protected BaseConfigurationPresenter getConfigurationPresenter() {
        if (mConfigurationPresenter == null) {
            mConfigurationPresenter = new ConfigurationPresenter(this, CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mConfigurationPresenter;
    }

    @Override
    protected BaseLoginPresenter getLoginPresenter() {
        if (mLoginPresenter == null) {
            mLoginPresenter = new LoginPresenter(CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
        }
        return mLoginPresenter;
    }


    @Override
    protected BaseSharedListingPresenter getSharedSearchesPresenter() {
        // Same check as in onCreate, so if onCreate already built the presenter this call returns
        // that instance instead of creating a second one.
        if (mSharedPresenter == null) {
            mSharedPresenter = new SharedListingPresenter(CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
        }
        return mSharedPresenter;
    }

    @Override
    protected Class getListingActivityClass() {
        return ListingResultsActivity.class;
    }


    @Override
    protected Class getSearchActivityClass() {
        return SearchActivity.class;
    }

    @Override
    public Class getSignInActivityClass() {
        return SignInActivity.class;
    }

    @Override
    protected Class getSettingsActivityClass() {
        return SettingsActivity.class;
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
    protected Class getNativeDetailActivityClass() {
        return IntermediateDetailActivity.class;
    }

    @Override
    public boolean addFavorite(Listing listing) {
        // Depends on mFavoritesPresenter being the FavoritesPresenter created in onCreate; the
        // presenter's boolean result is returned unchanged.
        return ((FavoritesPresenter)mFavoritesPresenter).addFavorite(listing);
    }


    @Override
    public boolean removeFavorite(Listing listing) {
        // Same cast and dependency as addFavorite; the caller gets the presenter's result
        // directly.
        return ((FavoritesPresenter)mFavoritesPresenter).removeFavorite(listing);
    }

    @Override
    protected String getListingShareMessage() {
        // The share text comes from the app's string resources, so it follows the device's locale.
        return getString(R.string.share_item_message);
    }

    @Override
    protected BaseSavedViewPagerAdapter getViewPagerAdapter() {
        if (mSavedViewPagerAdapter == null) {
            // Created once with the support fragment manager and then cached, so the pager keeps
            // the same adapter across calls.
            mSavedViewPagerAdapter = new SavedViewPagerAdapter(getSupportFragmentManager(), 2);
        }
        return mSavedViewPagerAdapter;
    }

    @Override
    public void trackResponseTiming(StatusResponseTiming statusTiming) {
        // Passes the timing to TrackingUtils with this activity as the context.
        TrackingUtils.trackTimingEvent(this, statusTiming);
    }

    @Override
    public void loadFavorites() {
        ((FavoritesPresenter) mFavoritesPresenter).loadFavorites();
    }

}
