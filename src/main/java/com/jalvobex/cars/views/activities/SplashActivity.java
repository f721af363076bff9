/*
 * Cars-specific splash screen that fills in the hooks of a shared splash base class. It sets the
 * splash text and image, builds the initial, rate-app and login presenters on first use from the
 * application's components, and names the search and results screens the base class may open. Once
 * all startup requests are in, checkAllRequestCompleted routes the user: a push notification
 * first, then a deep link, and otherwise a regular session started from the last search. Push
 * handling reads the intent extras, turns a JSON search string into SearchParameters and opens
 * either the results screen or the saved searches screen.
 */
package com.jalvobex.cars.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvobex.cars.R;
import com.jalvobex.cars.mvp.presenters.InitialPresenter;
import com.jalvobex.cars.mvp.presenters.LoginPresenter;
import com.jalvobex.cars.mvp.presenters.RateAppPresenter;
import com.jalvobex.cars.views.application.CarsApplication;
import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileSearchTypeSource;
import com.jalvobex.mobile.model.rest.RestUtils;
import com.jalvobex.mvp.presenters.BaseInitialPresenter;
import com.jalvobex.mvp.presenters.BaseLoginPresenter;
import com.jalvobex.mvp.presenters.BaseRateAppPresenter;
import com.jalvobex.views.activities.BaseSplashActivity;
import com.jalvobex.views.utils.TrackingUtils;

public class SplashActivity extends BaseSplashActivity {

    @Override
    public void onMyListingsReceived(int requestInt, Status status) {
        //do nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first: an Activity that skips it throws SuperNotCalledException.
        super.onCreate(savedInstanceState);
        setSplashText(getString(R.string.cars_icon_text));
        setSplashBackgroundImage(R.drawable.splash);
    }

    @Override
    protected BaseInitialPresenter getInitialPresenter() {
        // Built on the first call and kept in the base class field, so later calls return the same
        // presenter; this activity fills both of the first two constructor arguments.
        if (mBaseInitialPresenter == null) {
            mBaseInitialPresenter = new InitialPresenter(this, this, CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
        }
        return mBaseInitialPresenter;
    }

    @Override
    protected BaseRateAppPresenter getRateAppPresenter() {
        if (mBaseRateAppPresenter == null) {
            // The rate-app presenter is built with null as its first argument.
            mBaseRateAppPresenter = new RateAppPresenter(null,CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
        }
        return mBaseRateAppPresenter;
    }

    @Override
    protected BaseLoginPresenter getLoginPresenter() {
        if (mBaseLoginPresenter == null) {
            mBaseLoginPresenter = new LoginPresenter(CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
        }
        return mBaseLoginPresenter;
    }

    @Override
    protected Context getSplashActivity() {
        return this;
    }

    @Override
    protected Class<?> getSearchActivityClass() {
        return SearchActivity.class;
    }

    @Override
    protected Class getListingActivityClass() {
        return ListingResultsActivity.class;
    }

    @Override
    protected String getMessageFromPublisherEnabledCountry() {
        // No message is supplied, and neither of the next two methods supplies a publisher-country
        // text or alert title.
        return null;
    }

    @Override
    protected String getMessageToPublisherEnabledCountry() {
        return null;
    }

    @Override
    protected String getTitleCountryChangeAlert() {
        return null;
    }

    @Override
    public void checkAllRequestCompleted() {
        // Until allRequestReceived() returns true this call does nothing, so only the call made
        // after the last request proceeds.
        if (allRequestReceived()) {
            // Short-circuit order: if handleIfPush returns true, handleIfDeepLink is never called,
            // and the regular start runs only when both return false.
            if(!handleIfPush() && !handleIfDeepLink()) {
                // The push path sets NOTIFICATIONS instead, so the session source tells the two
                // entry paths apart.
                SingletonCommon.getInstance().setSessionSource("REGULAR");
                updateRatingConditions();
                startNextActivity(buildSearchParamsFromLastSearch());
            }
        }
    }

    @Override
    public SearchParameters getSearchParameters() {
        // A new, empty SearchParameters object is returned on every call.
        return new SearchParameters();
    }

    @Override
    protected String getOnboardingFile() {
        // Returns an empty name rather than null for the onboarding file.
        return "";
    }

    /**
     * Returns true whenever the extras hold a non-empty countryID, even when checkIfCountryChange
     * handles it and nothing is started here; false lets the caller go on to the deep link and
     * regular paths.
     */
    public boolean handleIfPush() {
        boolean comeFromPush = false;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String countryID = extras.getString("countryID");
            if (!TextUtils.isEmpty(countryID)) {
                comeFromPush = true;

                // When checkIfCountryChange returns true, this method opens no screen and sets no
                // session source, yet still reports the push as handled.
                if(!checkIfCountryChange(extras)) {
                    // A null string selects the saved searches branch below instead of the results
                    // screen.
                    String carsSearchParameters = getSearchParametersAsString(getIntent());
                    if (carsSearchParameters != null) {
                        SearchParameters searchParameterCars = getSearchParameterCarsObject(carsSearchParameters);
                        searchParameterCars.setSearchTypeSource(EnumMobileSearchTypeSource.NOTIFICATION);

                        Intent intent = new Intent(this, ListingResultsActivity.class);
                        intent.putExtra("search_parameters", searchParameterCars);
                        startActivity(intent);
                        // finish() removes the splash from the back stack, so Back from the
                        // results does not return to it.
                        finish();
                        TrackingUtils.trackEvent(this, "NOTIFICATIONS", "RESULTS_PAGE", null);
                    } else {
                        //No search parameters: open the saved searches screen
                        Intent intent = new Intent(this, SavedActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TASK works only together with
                        // FLAG_ACTIVITY_NEW_TASK; the pair clears the current task so the saved
                        // searches screen becomes its root.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("opened_from_notification", true);
                        startActivity(intent);
                        finish();
                        TrackingUtils.trackEvent(this, "NOTIFICATIONS", "SAVED_SEARCH", null);
                    }
                    // Runs after either branch, so both the results and the saved searches paths
                    // mark the session as coming from notifications.
                    SingletonCommon.getInstance().setSessionSource("NOTIFICATIONS");
                }
            }
        }

        return comeFromPush;
    }

    /**
     * The string must hold a JSON object: an array or primitive fails the cast with
     * ClassCastException, and malformed text throws from parse; Gson then maps the object using
     * the app's type adapters.
     */
    private SearchParameters getSearchParameterCarsObject(String carsSearchParameters){
        JsonParser parser = new JsonParser();
        JsonObject jsonObj = (JsonObject)parser.parse(carsSearchParameters);
        Gson gson = RestUtils.getGsonWithTypeAdapters();
        return gson.fromJson(jsonObj, SearchParameters.class);
    }

    @Override
    public void trackResponseTiming(StatusResponseTiming statusResponseTiming) {
        // Response timings are forwarded unchanged to the tracking helper.
        TrackingUtils.trackTimingEvent(this, statusResponseTiming);
    }
}
