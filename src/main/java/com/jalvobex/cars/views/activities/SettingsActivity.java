/*
 * Cars-app settings screen built on BaseSettingsActivity: it supplies the debug host list, the
 * languages XML, the notification settings and splash classes, and presenters that are built
 * lazily from CarsApplication's components. Logout results arrive in handleLogout, which either
 * tracks the logout and goes back or hands the error to the base class. The Google Plus logoff and
 * the publisher-country texts are not used in this app, so they do nothing or return null.
 * resetSearchValues calls resetCar on the countries presenter.
 */
package com.jalvobex.cars.views.activities;

import android.content.res.XmlResourceParser;

import com.google.android.gms.common.api.GoogleApiClient;
import com.jalvobex.cars.R;
import com.jalvobex.cars.mvp.presenters.CountriesPresenter;
import com.jalvobex.cars.mvp.presenters.ListingResultsPresenter;
import com.jalvobex.cars.mvp.presenters.LoginPresenter;
import com.jalvobex.cars.views.application.CarsApplication;
import com.jalvobex.mobile.model.Constants;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;
import com.jalvobex.mobile.model.rest.RestUtils;
import com.jalvobex.mvp.presenters.BaseCountriesPresenter;
import com.jalvobex.mvp.presenters.BaseListingPresenter;
import com.jalvobex.mvp.presenters.BaseLoginPresenter;
import com.jalvobex.views.activities.BaseSettingsActivity;
import com.jalvobex.views.utils.TrackingUtils;

/**
 * Activity to show the application settings.
 */
public class SettingsActivity extends BaseSettingsActivity {
    private GoogleApiClient mGoogleApiClient;

    @Override
    protected String[] getHostsListForDebug() {
        // The host list comes from the shared Constants class, using its Cars entry.
        return Constants.JALVOBEX_IPS_LIST_CARS;
    }

    @Override
    protected XmlResourceParser getLanguagesResource() {
        // Each call opens a new parser over the app's languages XML resource.
        return getContext().getResources().getXml(R.xml.languages);
    }

    @Override
    protected void logoffFromGooglePlus() {
        // Nothing to do in Cars
    }

    @Override
    protected BaseListingPresenter getListingPresenter() {
        if (mBaseListingPresenter == null) {
            // Both leading constructor arguments are null here, while the countries and login
            // presenters below receive this activity in those positions.
            mBaseListingPresenter = new ListingResultsPresenter(null, null, CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mBaseListingPresenter;
    }

    @Override
    protected BaseCountriesPresenter getCountriesPresenter() {
        if (mCountriesPresenter == null) {
            mCountriesPresenter = new CountriesPresenter(this, this, CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mCountriesPresenter;
    }

    @Override
    protected BaseLoginPresenter getLoginPresenter() {
        if (mLoginPresenter == null) {
            mLoginPresenter = new LoginPresenter(this, this, CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mLoginPresenter;
    }

    @Override
    protected Class getNotificationSettingsActivity() {
        return NotificationSettingsActivity.class;
    }

    @Override
    protected void handleLogout(Status status) {
        // RestUtils.responseWithError chooses the branch. On success the logout is tracked and the
        // back action runs. On an error status, the base error handling gets the status and the
        // failed logout is tracked.
        if (!RestUtils.responseWithError(status)) {
            trackLogout();
            onBackPressed();
        } else {
            // super.handleError is called explicitly, so the base implementation runs even if this
            // class later overrides handleError.
            super.handleError(status);
            trackLogoutError();
        }
    }

    @Override
    protected Class getSplashActivityClass() {
        return SplashActivity.class;
    }

    @Override
    protected String getMessageFromPublisherEnabledCountry() {
        // Not used in "Cars" app
        return null;
    }

    /**
     * Not used in "Cars" app
     */
    @Override
    protected String getMessageToPublisherEnabledCountry() {
        return null;
    }

    /**
     * Not used in "Cars" app
     */
    @Override
    protected String getTitleCountryChangeAlert() {
        return null;
    }

    /**
     * The cast requires getCountriesPresenter to return the Cars CountriesPresenter, which that
     * override creates whenever the field is empty.
     */
    @Override
    protected void resetSearchValues() {
        ((CountriesPresenter) getCountriesPresenter()).resetCar();
    }

    @Override
    public void trackResponseTiming(StatusResponseTiming statusTiming) {
        // Passes the timing to TrackingUtils with this activity as the context.
        TrackingUtils.trackTimingEvent(this, statusTiming);
    }

}
