package com.jalvobex.views.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvobex.mobile.model.entities.v4.common.Country;
import com.jalvobex.mobile.model.entities.v4.common.LastSearches;
import com.jalvobex.mobile.model.entities.v4.common.SavedSearch;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileSearchTypeSource;
import com.jalvobex.mvp.presenters.BaseInitialPresenter;
import com.jalvobex.mvp.presenters.BaseLoginPresenter;
import com.jalvobex.mvp.presenters.BaseRateAppPresenter;
import com.jalvobex.mvp.views.ErrorView;
import com.jalvobex.mvp.views.SplashView;
import com.jalvobex.views.R;
import com.jalvobex.views.utils.PreferencesManager;

import java.util.List;
import java.util.Locale;

/**
 * Start-up screen. The initial presenter requests countries, the user, the configuration and the
 * saved searches one after the other; each answer is noted here and checkAllRequestCompleted
 * decides, once all have arrived, which screen comes next.
 */
public abstract class BaseSplashActivity extends ErrorHandlingActivity implements SplashView, ErrorView {

    protected BaseInitialPresenter mBaseInitialPresenter;
    protected BaseRateAppPresenter mBaseRateAppPresenter;
    protected BaseLoginPresenter mBaseLoginPresenter;

    private boolean mCountriesReceived;
    private boolean mUserReceived;
    private boolean mConfigurationReceived;
    private boolean mSavedSearchesReceived;

    protected abstract BaseInitialPresenter getInitialPresenter();

    /**
     * Built only once the configuration is known, since the rate-app rules come from it.
     */
    protected abstract BaseRateAppPresenter getRateAppPresenter();

    protected abstract BaseLoginPresenter getLoginPresenter();

    protected abstract Context getSplashActivity();

    protected abstract Class<?> getSearchActivityClass();

    protected abstract Class getListingActivityClass();

    protected abstract String getMessageFromPublisherEnabledCountry();

    protected abstract String getMessageToPublisherEnabledCountry();

    protected abstract String getTitleCountryChangeAlert();

    /**
     * The bundled onboarding page, relative to the assets folder; empty when the app has none.
     */
    protected abstract String getOnboardingFile();

    public abstract SearchParameters getSearchParameters();

    /**
     * Called after every start-up answer; opens the next screen once allRequestReceived is true.
     */
    public abstract void checkAllRequestCompleted();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Migration and expiry of the cached data must come before the first request.
        getInitialPresenter().handleAppUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getInitialPresenter().register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getInitialPresenter().unregister();
    }

    protected void setSplashText(String text) {
        ((TextView) findViewById(R.id.textview_splash)).setText(text);
    }

    protected void setSplashBackgroundImage(int resourceId) {
        ((ImageView) findViewById(R.id.imageview_splash_background)).setImageResource(resourceId);
    }

    @Override
    public boolean allRequestReceived() {
        return mCountriesReceived && mUserReceived && mConfigurationReceived && mSavedSearchesReceived;
    }

    @Override
    public void onCountriesReceived(Status status) {
        mCountriesReceived = true;
        selectLanguage();
        checkAllRequestCompleted();
    }

    @Override
    public void onUserReceived(Status status) {
        mUserReceived = true;
        checkAllRequestCompleted();
    }

    @Override
    public void onConfigurationReceived(Status status) {
        mConfigurationReceived = true;
        checkAllRequestCompleted();
    }

    @Override
    public void onSavedSearchesReceived() {
        mSavedSearchesReceived = true;
        checkAllRequestCompleted();
    }

    @Override
    public void showError(Status status) {
        handleError(status);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * A push for another country switches to it. The configuration and saved searches of the new
     * country are then awaited, and true is returned so nothing is opened meanwhile.
     */
    protected boolean checkIfCountryChange(Bundle extras) {
        String countryID = extras.getString("countryID");
        if (!TextUtils.isEmpty(countryID) && getInitialPresenter().updateCountryById(countryID)) {
            waitForCountryData();
            return true;
        }
        return false;
    }

    /**
     * The search a push carries, as JSON; null when it carries none.
     */
    protected String getSearchParametersAsString(Intent intent) {
        return intent.getStringExtra("searchParameters");
    }

    /**
     * A link opens the results of the search it stands for, which the server finds in it. A link
     * to another country's domain first selects that country; as with a push, its data is then
     * awaited. False, for the regular start, when the intent carries no link.
     */
    protected boolean handleIfDeepLink() {
        Uri uri = getIntent().getData();
        if (uri == null || uri.getHost() == null) {
            return false;
        }
        if (getInitialPresenter().decideCountryByDomain(uri.getHost())) {
            waitForCountryData();
        } else {
            SearchParameters searchParameters = getSearchParameters();
            searchParameters.setSearchTypeSource(EnumMobileSearchTypeSource.DEEPLINK);
            searchParameters.setDeepLinkURL(uri.toString());
            startNextActivity(searchParameters);
        }
        return true;
    }

    protected void updateRatingConditions() {
        getRateAppPresenter().incrementSessions(this);
    }

    /**
     * The most recent search of the selected country, to open its results; null when there is none.
     */
    protected SearchParameters buildSearchParamsFromLastSearch() {
        LastSearches lastSearches = getInitialPresenter().getLastSearches();
        Country country = getInitialPresenter().getSelectedCountry();
        if (lastSearches != null && country != null) {
            List<SavedSearch> searches = lastSearches.getLastSearchesForCountry(country.getCountryID());
            if (!searches.isEmpty() && searches.get(0).getSearchParameters() != null) {
                SearchParameters searchParameters = new SearchParameters(searches.get(0).getSearchParameters());
                searchParameters.setSearchTypeSource(EnumMobileSearchTypeSource.REGULAR);
                return searchParameters;
            }
        }
        return null;
    }

    /**
     * Opens the results of the given search, or the search screen when there is none.
     */
    protected void startNextActivity(SearchParameters searchParameters) {
        Intent intent;
        if (searchParameters != null) {
            intent = new Intent(getSplashActivity(), getListingActivityClass());
            intent.putExtra("search_parameters", searchParameters);
        } else {
            intent = new Intent(getSplashActivity(), getSearchActivityClass());
        }
        startActivity(intent);
        finish();
    }

    /**
     * The requests' Locale, set before the user and configuration are asked for: the language
     * picked in settings, else the device's when it is one of the list, else the selected
     * country's.
     */
    private void selectLanguage() {
        String language = PreferencesManager.getInstance().getStringValue("selected_language");
        if (language == null) {
            language = getInitialPresenter().decideSelectedLanguage(Locale.getDefault().toString(),
                    BaseSettingsActivity.readLanguages(getResources().getXml(R.xml.languages)));
        }
        getInitialPresenter().getCountriesController().setSelectedLanguage(language);
    }

    private void waitForCountryData() {
        mConfigurationReceived = false;
        mSavedSearchesReceived = false;
    }
}
