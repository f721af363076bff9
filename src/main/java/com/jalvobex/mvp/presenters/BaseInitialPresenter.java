/*
 * Drives the splash-screen start-up chain, where each response handler triggers the next request:
 * countries, then user registration, then configuration, then saved searches. The handlers report
 * progress to mSplashView and failures to mErrorView. The presenter also handles app updates by
 * comparing a stored version code with the current one, moving cached JSON files and running data
 * migration. It switches the selected country by domain or id, and registers the device user and
 * its notification token. The views are shared state: they are null when the domain-only
 * constructor is used, and several methods dereference mSplashView directly.
 */
package com.jalvobex.mvp.presenters;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.DataMigrationUseCase;
import com.jalvobex.domain.common.HeadersUseCaseController;
import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.domain.common.listing.MyListingsUseCase;
import com.jalvobex.domain.common.search.LastSearchesUseCaseController;
import com.jalvobex.domain.common.search.StoredSearchesUseCase;
import com.jalvobex.domain.common.user.UserUseCaseController;
import com.jalvobex.mobile.model.db.FilePersistenceUtils;
import com.jalvobex.mobile.model.entities.v4.common.ConfigurationResponse;
import com.jalvobex.mobile.model.entities.v4.common.Country;
import com.jalvobex.mobile.model.entities.v4.common.LastSearches;
import com.jalvobex.mobile.model.entities.v4.common.OrderType;
import com.jalvobex.mobile.model.entities.v4.common.SavedSearch;
import com.jalvobex.mobile.model.entities.v4.common.User;
import com.jalvobex.mobile.model.entities.v4.common.request.StoredSearchesRequest;
import com.jalvobex.mobile.model.entities.v4.common.request.UserRequest;
import com.jalvobex.mobile.model.entities.v4.common.response.CountriesResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.SavedSearchesResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.UserResponse;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobilePropSortType;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileStatusAction;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileStoredAction;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileUserAction;
import com.jalvobex.mobile.model.rest.RestUtils;
import com.jalvobex.mvp.views.ErrorView;
import com.jalvobex.mvp.views.SplashView;
import com.jalvobex.views.application.BaseApplication;
import com.jalvobex.views.utils.PreferencesManager;
import com.jalvobex.views.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import javax.inject.Inject;

/**
 * Subclasses supply the configuration, data-migration and stored-searches controllers; the rest of
 * the start-up flow is shared here.
 */
public abstract class BaseInitialPresenter extends Presenter {

    /**
     * These injected controllers are filled by component.inject during construction, so they are
     * usable as soon as a constructor returns.
     */
    @Inject
    public CountriesUseCaseController mCountriesController;

    @Inject
    public UserUseCaseController mUserController;

    @Inject
    public HeadersUseCaseController mHeadersController;

    @Inject
    public MyListingsUseCase myListingsUseCase;

    @Inject
    public LastSearchesUseCaseController mLastSearchesUseCase;

    /**
     * Both views stay null with the domain-only constructor. The update, preference and
     * saved-search paths read mSplashView without a check, so they need the view constructor.
     */
    protected ErrorView mErrorView;
    protected SplashView mSplashView;

    /**
     * Basic constructor
     *
     * @param splashView
     * @param errorView
     * @param domainComponent
     */
    public BaseInitialPresenter(SplashView splashView, ErrorView errorView, BaseDomainComponent domainComponent) {
        this.mErrorView = errorView;
        this.mSplashView = splashView;
        // Views are assigned before injection, so the presenter is fully set up when the
        // constructor ends.
        dependencyDomainInjection(domainComponent);
    }

    /**
     * Constructor with no Views
     *
     * @param domainComponent
     */
    public BaseInitialPresenter(BaseDomainComponent domainComponent) {
        dependencyDomainInjection(domainComponent);
    }

    public abstract ConfigurationUseCaseController getConfigurationController();

    public abstract DataMigrationUseCase getDataMigrationController();

    public abstract StoredSearchesUseCase getStoredSearchesController();

    /**
     * Getter for countries controller
     *
     * @return
     */
    public CountriesUseCaseController getCountriesController() {
        return mCountriesController;
    }

    /**
     * Getter for the user controller
     *
     * @return
     */
    public UserUseCaseController getUserController() {
        return mUserController;
    }

    /**
     * Dependency injection through the domain component
     *
     * @param component
     */
    private void dependencyDomainInjection(BaseDomainComponent component) {
        component.inject(this);
    }

    /**
     * Override register to add the countries request
     */
    @Override
    public void register() {
        // Countries are requested only when a splash view exists and it still reports missing
        // responses; a view-less presenter just registers.
        super.register();
        if (mSplashView != null) {
            if (!mSplashView.allRequestReceived()) {
                getCountriesController().requestCountries();
            }
        }
    }

    /**
     * Invocate when countries are received Handle response receveid from bus
     *
     * @param res
     */
    protected void countriesReceived(CountriesResponse res) {
        if (!RestUtils.responseWithError(res.getStatus())) {
            // The selected country is decided before the view is notified and before user
            // registration starts. This means later steps can read getSelectedCountry.
            getCountriesController().decideSelectedCountry();
            mSplashView.onCountriesReceived(res.getStatus());
            registerUserByDeviceID(true);

            // Mobile ads are initialised only when deciding the country actually left one
            // selected.
            if(getCountriesController().obtainSelectedCountry() != null) {
                MobileAds.initialize(getContext());
            }
        } else {
            mErrorView.showError(res.getStatus());
        }
    }

    protected void userReceived(UserResponse res) {
        // Without a splash view the user response is ignored entirely, including errors.
        if (mSplashView != null) {
            if (!RestUtils.responseWithError(res.getStatus())) {
                mSplashView.onUserReceived(res.getStatus());
                // Only a REGISTER response moves the chain on to configuration, so a
                // notification-token response does not request configuration again.
                if (res.getAction() == EnumMobileUserAction.REGISTER) {
                    this.getConfigurationController().requestConfiguration();
                }
            } else {
                // Failed notification-token requests are not shown as errors; every other failed
                // user action is.
                if (res == null || res.getAction() != EnumMobileUserAction.NOTIFICATIONS_TOKEN) {
                    mErrorView.showError(res.getStatus());
                }
            }
        }
    }

    protected void configurationReceived(ConfigurationResponse response){
        // The refresh check runs before the error check, so a refresh action in the status is
        // honoured even when the response carries an error.
        checkActionStatus(response);
        if (!RestUtils.responseWithError(response.getStatus())) {
            mSplashView.onConfigurationReceived(response.getStatus());
            // Requesting saved searches is the last request of the start-up chain.
            requestSavedSearches();
        } else {
            mErrorView.showError(response.getStatus());
        }
    }

    private void checkActionStatus(ConfigurationResponse response){
        if(response.getStatus() != null && response.getStatus().getAction() == EnumMobileStatusAction.REFRESH_NOTIFICATION_TOKEN){
            refreshNotificationToken();
        }
    }

    private void refreshNotificationToken(){
        // Runs the Firebase instance-id deletion on a background task because it blocks on network
        // I/O.
        new AsyncTaskRegenerateToken().execute();
    }

    protected void savedSearchesReceived(SavedSearchesResponse response) {
        if (!RestUtils.responseWithError(response.getStatus())) {
            // Both counters are written to preferences before the view is told saved searches
            // arrived. This lets the view read them in its callback.
            saveNumberOfNewListings(getTotalNumberOfNewListings(response));
            saveNumberOfSearchesWithNewListings(getNumberOfSearchesWithNewListings(response));
            this.saveFirstSavedSearchIntoLastSearches(response);
            mSplashView.onSavedSearchesReceived();
        } else {
            mErrorView.showError(response.getStatus());
        }
    }

    /**
     * Null counts are skipped. For new listings [3, null, 0, 2] this gives 5, and the next method
     * gives 2. A response without a list counts 0 in both.
     */
    private int getTotalNumberOfNewListings(SavedSearchesResponse response) {
        int numberNewListings = 0;
        if (response.getSavedSearches() == null) {
            return numberNewListings;
        }
        for (SavedSearch savedSearch : response.getSavedSearches()) {
            if (savedSearch.getNewListings() != null) {
                numberNewListings = numberNewListings + savedSearch.getNewListings();
            }
        }
        return numberNewListings;
    }

    private int getNumberOfSearchesWithNewListings(SavedSearchesResponse response) {
        int numberSearches = 0;
        if (response.getSavedSearches() == null) {
            return numberSearches;
        }
        for (SavedSearch savedSearch : response.getSavedSearches()) {
            if (savedSearch.getNewListings() != null) {
                // Only strictly positive counts mark a search as having new listings; zero and
                // null are skipped.
                if (savedSearch.getNewListings() > 0) {
                    numberSearches++;
                }
            }
        }
        return numberSearches;
    }

    /**
     * Use saved searches response to store the first saved search into last search
     *
     * @param response
     */
    private void saveFirstSavedSearchIntoLastSearches(SavedSearchesResponse response) {
        if (response.getSavedSearches() != null
                && response.getSavedSearches().size() > 0) {
            // Seeding happens when there are no last searches at all, or none for the selected
            // country. For example, stored searches only for another country still lead to seeding
            // for the current one.
            if(getLastSearches() == null
                    || (getLastSearches() != null && getLastSearches().getLastSearchesForCountry(getSelectedCountry().getCountryID()).size() == 0 )) {
                SavedSearch firstSearch = response.getSavedSearches().get(0);
                // Stamping the selected country id makes getLastSearchesForCountry find this entry
                // later.
                firstSearch.setCountryId(getSelectedCountry().getCountryID());
                mLastSearchesUseCase.addToLastSearches(firstSearch);
                PreferencesManager.getInstance().setBoolean("select_country_dialog_showed", true);
            }
        }
    }

    private void saveNumberOfNewListings(int numberNewListings) {
        // The preferences singleton is initialised with the splash context before getInstance is
        // used.
        PreferencesManager.initializeInstance(mSplashView.getContext());
        PreferencesManager.getInstance().setIntValue("number_of_new_listings", numberNewListings);
    }

    private void saveNumberOfSearchesWithNewListings(int numberSearchesWithNewListings) {
        PreferencesManager.initializeInstance(mSplashView.getContext());
        PreferencesManager.getInstance().setIntValue("number_of_searches_with_new_listings", numberSearchesWithNewListings);
    }

    private void requestSavedSearches() {
        StoredSearchesRequest request = new StoredSearchesRequest();
        // A GET action asks the stored-searches controller for the user's saved searches.
        request.setAction(EnumMobileStoredAction.GET);
        this.getStoredSearchesController().requestStoredSearches(request);
    }

    /**
     * Get context from splash view
     *
     * @return
     */
    @Override
    protected Context getContext() {
        // Falls back to the application context when no splash view is attached.
        Context context = BaseApplication.getAppContext();
        if (mSplashView != null) {
            context = mSplashView.getContext();
        }
        return context;
    }

    /**
     * Decide country by domain
     *
     * @param domain
     * @return
     */
    public boolean decideCountryByDomain(String domain) {
        Country countryFromDomain = getCountriesController().getCountryByDomain(domain);
        // The country's domain is posted on the rest bus before the country switches, also when
        // no country is selected.
        if (countryFromDomain != null && (getCountriesController().obtainSelectedCountry() == null
                || !getCountriesController().obtainSelectedCountry().getCountryID().equals(countryFromDomain.getCountryID()))) {
            getCountriesController().getRestBus().post(countryFromDomain.getDomain());
            // Returns true only when the domain maps to a country that differs from the current
            // selection, or when none is selected yet.
            changeCountry(countryFromDomain.getCountryID());
            return true;
        }
        return false;
    }

    /**
     * Changes the country in the shared singleton and persists the list. It then re-registers and
     * forces a fresh configuration for the new country.
     */
    private void changeCountry(String countryId) {
        SingletonCommon.getInstance().getCountries().setCountrySelected(countryId);
        getCountriesController().storeCountries(SingletonCommon.getInstance().getCountries());
        // This calls the parent register, not the override, so switching country does not trigger
        // another countries request.
        super.register();
        // Expiring before the request makes the controller fetch new configuration instead of
        // serving the previous country's copy.
        getConfigurationController().expireConfiguration();
        getConfigurationController().requestConfiguration();
    }

    /**
     * Decide selected country by id
     *
     * @param countryId
     * @return
     */
    public boolean updateCountryById(String countryId) {
        // Requires a selected country, since its id is compared with the requested one.
        if (!getCountriesController().obtainSelectedCountry().getCountryID().equals(countryId)) {
            changeCountry(countryId);
            return true;
        }
        return false;
    }

    /**
     * Getter for the selected country name
     *
     * @return
     */
    public String getCountryName() {
        return getCountriesController().obtainSelectedCountry().getCountryName();
    }

    public Country getSelectedCountry() {
        return getCountriesController().obtainSelectedCountry();
    }

    /**
     * Method to check if there is an app_version stored and if update is necessary
     * Stored json files are moved from the cache directory to the files directory
     */
    public void handleAppUpdate() {
        // Records the stored and current version codes for crash reports. The stored value shows 0
        // when none has been saved yet.
        FirebaseCrashlytics.getInstance().setCustomKey("app_updated_key", " Old version: " + getAppVersionCodePreferences().getInt("VersionCode", 0) + " Current version: " + Utils.getVersionCode());
        // The order matters. Files are moved and data is migrated while the stored version code is
        // still the old one, and only then is the new code written. Expiring countries and
        // configuration forces them to be fetched again on this launch.
        if (isApplicationUpdated()) {
            updatePersistenceDirectory();
            handleDataMigration();
            updateAppVersionCode();
            updateDatabaseVersion(getDatabaseVersionPrefs());
            // Invalidate countries and configuration
            getCountriesController().expireCountries();
            getConfigurationController().expireConfiguration();
        }
    }

    /**
     * Method to decide language
     *
     * @param userLang
     * @param langMap
     * @return
     */
    public String decideSelectedLanguage(String userLang, HashMap<String, String> langMap) {
        return getCountriesController().decideSelectedLanguage(userLang, langMap);
    }

    /**
     * Method to check if there is an user logged
     *
     * @return
     */
    public boolean isUserLogged() {
        return mUserController.isUserLogged();
    }

    private void updatePersistenceDirectory() {
        try {
            // JSON files are moved from the cache directory to the files directory only when the
            // cache path reports files to move.
            if (FilePersistenceUtils.filesInCachePath(new File(this.mSplashView.getContext().getCacheDir().getAbsolutePath() + "/"))) {
                FilePersistenceUtils.moveJsonFilesFromDirectory(new File(this.mSplashView.getContext().getCacheDir().getAbsolutePath() + "/"), new File(this.mSplashView.getContext().getFilesDir().getAbsolutePath() + "/"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected boolean isApplicationUpdated() {
        // A missing stored code reads as 0, so a first launch counts as an update. For example,
        // stored 0 and current "120" gives 0 < 120, which is true.
        return getAppVersionCodePreferences().getInt("VersionCode", 0) < Integer.parseInt(Utils.getVersionCode());
    }

    /**
     * User registration based on the Device ID.
     *
     * @param notificationsEnabled
     */
    public void registerUserByDeviceID(boolean notificationsEnabled) {

        UserRequest request = new UserRequest();
        // If the cached user already has an id, the REGISTER response is replayed locally through
        // userReceived instead of calling the server.
        UserResponse userResponse = mUserController.getUserResponseSync();
        if (userResponse != null && userResponse.getUser() != null && userResponse.getUser().getUserID() != null) {
            userResponse.setAction(EnumMobileUserAction.REGISTER);
            userReceived(userResponse);
        } else {
            User user = new User();
            // Otherwise the cached user object is reused when present, so its other fields go into
            // the registration request.
            if (userResponse != null) {
                if (userResponse.getUser() != null) {
                    user = userResponse.getUser();
                }
            }

            user.setNotificationsEnabled(notificationsEnabled);

            request.setUser(user);
            request.setAction(EnumMobileUserAction.REGISTER);
            if (request.getUser().getUserID() == null) {
                mUserController.requestUser(request);
            } else {
                userReceived(userResponse);
            }
        }
    }

    /**
     * Register user push notification token
     *
     * @param token
     */
    public void registerUserNotificationsToken(String token) {
        // The token is persisted before any checks, so it is kept even when nothing is sent to the
        // server.
        mUserController.persistNotificationToken(token);
        UserRequest request = new UserRequest();
        UserResponse userResponse = mUserController.getUserResponseSync();
        // Nothing is sent when no user response is cached yet or when the token is null.
        if (userResponse != null) {
            // With this we just register the user if his token is valid
            if (token != null) {
                // If user exists, modify it, in other case, create new one
                if (userResponse.getUser() != null) {
                    request.setUser(userResponse.getUser());
                } else {
                    request.setUser(new User());
                }
                request.getUser().setFirebaseToken(token);
                // The NOTIFICATIONS_TOKEN action makes userReceived skip the configuration request
                // and suppress error display for this response.
                request.setAction(EnumMobileUserAction.NOTIFICATIONS_TOKEN);
                mUserController.requestUser(request);
            }
        }
    }

    /**
     * Method to get the user when data will be returned synchronously
     *
     * @return the cached user, or null when no user response is cached yet
     */
    public User getUserSync() {
        UserResponse userResponse = mUserController.getUserResponseSync();
        return userResponse != null ? userResponse.getUser() : null;
    }

    public LastSearches getLastSearches() {
        return mLastSearchesUseCase.getLastSearches();
    }

    private void handleDataMigration(){
        if(getDataMigrationController() != null) {
            // This is read before handleAppUpdate writes the new code, so it still holds the
            // previous version.
            int previousVersion = getAppVersionCodePreferences().getInt("VersionCode", 0);
            int currentVersion = Integer.parseInt(Utils.getVersionCode());
            // Execute data migration if necessary
            this.getDataMigrationController().migrateData(previousVersion, currentVersion);
        }
    }

    private SharedPreferences getAppVersionCodePreferences() {
        // The preferences file and its key are both named "VersionCode", and the file is private
        // to the app.
        return this.mSplashView.getContext().getSharedPreferences("VersionCode", Context.MODE_PRIVATE);
    }

    private void updateAppVersionCode() {
        this.getAppVersionCodePreferences().edit().putInt("VersionCode", Integer.parseInt(Utils.getVersionCode())).apply();
    }

    private SharedPreferences getDatabaseVersionPrefs() {
        return this.mSplashView.getContext().getSharedPreferences("databaseVersion", Context.MODE_PRIVATE);
    }

    private void updateDatabaseVersion(SharedPreferences preferences) {
        String databaseVersion = "V4";
        // Non-digit characters are stripped before parsing: "V4" becomes "4", which is stored as
        // the integer 4.
        String cleanDatabaseVersion = databaseVersion.replaceAll("\\D+","");
        int databaseVersionInt = Integer.parseInt(cleanDatabaseVersion);
        preferences.edit().putInt("databaseVersion", databaseVersionInt).apply();
    }

    public String getSortByMostRecentID(){
        // Walks the order types of the synchronously obtained configuration. It returns the id of
        // the first one whose name equals the update-date sort key, or null when none matches.
        for (Iterator<OrderType> iterator =
                getConfigurationController().obtainConfigurationSync().getResultsConfiguration().getOrderTypes().iterator();
             iterator.hasNext(); ) {
            OrderType order = iterator.next();
            if (order.getOrderName().equals(EnumMobilePropSortType.UPDATE_DATE.getLocalizableKey())) {
                return order.getOrderID();
            }
        }
        return null;
    }

    /**
     * An inner class, so it can reach the outer presenter's configuration controller once the
     * background work finishes.
     */
    private class AsyncTaskRegenerateToken extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                FirebaseInstanceId.getInstance().deleteInstanceId();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result){
            // Runs on the main thread after deletion and asks Firebase for a token again without
            // using the returned value. It then clears the action held in the configuration
            // status.
            FirebaseInstanceId.getInstance().getToken();
            getConfigurationController().removeActionFromStatus();
        }
    }
}
