/*
 * Exercises the app's presenters against a stub server that is started for each test and stopped
 * after it, with one RecordingView standing in for every view a presenter talks to. Each test
 * builds its presenters from the application's components, starts a request and then blocks in
 * RecordingView.await until the named view callback is recorded, checking the argument it carried.
 * Most tests first run started(), which finishes the splash start-up, unregisters its presenter
 * and clears the record, so later awaits only see calls the test's own presenters cause. await
 * takes a call off the record, so awaiting the same callback again waits for a call recorded after
 * the first was taken.
 */
package com.jalvobex.cars.mvp.presenters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalvobex.cars.AppStart;
import com.jalvobex.cars.mvp.views.SearchCarsView;
import com.jalvobex.cars.views.application.CarsApplication;
import com.jalvobex.mobile.model.entities.v4.cars.Car;
import com.jalvobex.mobile.model.entities.v4.cars.FilterCars;
import com.jalvobex.mobile.model.entities.v4.cars.Fuel;
import com.jalvobex.mobile.model.entities.v4.cars.PartnerListingCar;
import com.jalvobex.domain.common.location.LastLocationsUseCaseController;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.Location;
import com.jalvobex.mobile.model.entities.v4.common.SavedSearch;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.common.User;
import com.jalvobex.mobile.model.entities.v4.common.request.SearchRequest;
import com.jalvobex.mobile.model.entities.v4.common.response.FavoritesResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.SavedSearchesResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.SearchResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;
import com.jalvobex.mobile.model.rest.RestUtils;
import com.jalvobex.mvp.views.FavoritesView;
import com.jalvobex.mvp.views.ListingView;
import com.jalvobex.mvp.views.LoadDataView;
import com.jalvobex.mvp.views.LoginView;
import com.jalvobex.mvp.views.RecommendedListingsView;
import com.jalvobex.mvp.views.SavedSearchesView;
import com.jalvobex.mvp.views.SplashView;
import com.jalvobex.stub.RestCalls;
import com.jalvobex.stub.StubServer;
import com.jalvobex.views.utils.PreferencesManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's jobs through its presenters, built by the app's components as its screens build them,
 * against the stub server; each screen's view is a RecordingView.
 */
@RunWith(RobolectricTestRunner.class)
public class PresentersTest {

    /**
     * Started in startStub and stopped in stopStub, so every test gets its own stub and its own
     * stored data.
     */
    private StubServer stub;
    private CarsApplication app;
    /**
     * Shared by every presenter a test builds and made anew for each test, so no recorded call
     * carries over from one test to the next.
     */
    private RecordingView view;

    @Before
    public void startStub() throws Exception {
        stub = StubServer.start(0);
        // The port the stub actually listens on is read back with getPort() and given to AppStart
        // before the application is fetched, so the app's requests reach this stub.
        AppStart.launcherIntent(stub.getPort());
        app = (CarsApplication) RuntimeEnvironment.getApplication();
        // The application is the Context that getContext hands to presenters.
        view = new RecordingView(app);
    }

    @After
    public void stopStub() throws Exception {
        stub.stop();
    }

    @Test
    public void startUpReachesEachStepWithTheDefaultCountryAndARegisteredDevice() throws Exception {
        InitialPresenter splash = startUp();

        // Each of the three start-up steps must report status code 1, and the step's name is the
        // assertion message so a failure says which step it was.
        for (String step : new String[]{"onCountriesReceived", "onUserReceived", "onConfigurationReceived"}) {
            assertEquals(step, Integer.valueOf(1), ((Status) view.await(step)).getCode());
        }
        // This callback carries no status, so it can only be awaited; it is the last step the
        // start-up reaches.
        view.await("onSavedSearchesReceived");
        assertEquals("es", splash.getSelectedCountry().getCountryID()); // no country has the locale's
        assertNotNull(splash.getUserSync().getUserID());
        assertEquals("1", splash.getSortByMostRecentID());
        // Only await removes entries from the record, so a showError at any point of the start-up
        // would still be there.
        assertFalse(view.calls.containsKey("showError"));
    }

    @Test
    public void savedSearchesAnsweredWithoutAListEndTheStartUpWithNoNewListings() throws Exception {
        InitialPresenter splash = startUp();
        // The start-up's own saved-searches callback is taken off first, so the await below can
        // only be met by the call the hand-built response causes.
        view.await("onSavedSearchesReceived");

        // A response with status code 1 and no savedSearches list at all, parsed with the app's
        // own Gson adapters as a server answer would be.
        splash.onReceivedStoredSearches(RestUtils.getGsonWithTypeAdapters().fromJson(
                "{\"status\":{\"code\":1}}", SavedSearchesResponse.class));

        view.await("onSavedSearchesReceived");
        assertEquals(0, PreferencesManager.getInstance().getIntValue("number_of_new_listings"));
    }

    @Test
    public void noUserIsGivenBeforeTheStartUpHasOne() {
        // The presenter is built but neither handleAppUpdate nor register is called, so it has
        // asked the server for nothing yet.
        assertNull(new InitialPresenter(view, view, CarsApplication.getBaseComponent(app),
                CarsApplication.getComponent(app)).getUserSync());
    }

    @Test
    public void startUpWithTheServerDownShowsTheErrorOfTheCountries() throws Exception {
        // With the stub stopped before the start-up, no request can be answered; the start-up must
        // report status code 10 through showError and never reach onCountriesReceived.
        stub.stop();
        startUp();

        assertEquals(Integer.valueOf(10), ((Status) view.await("showError")).getCode());
        assertFalse(view.calls.containsKey("onCountriesReceived"));
    }

    @Test
    public void aSelectedCountryNoLongerListedGivesTheDefaultLanguageAndAnotherDomainSelectsItsCountry() throws Exception {
        InitialPresenter splash = startUp();
        view.await("onSavedSearchesReceived");
        // Selecting "fr" after the start-up leaves the selected country missing from the list the
        // start-up received.
        splash.getCountriesController().setSelectedCountryId("fr");

        // An unknown locale "xx_XX" and an empty map give the default "en_GB", and the call also
        // clears the selected country code.
        assertEquals("en_GB", splash.decideSelectedLanguage("xx_XX", new HashMap<String, String>()));
        assertNull(splash.getCountriesController().getSelectedCountryCode());
        // The host's country part decides the country: "autos.mx.example" returns true and leaves
        // Mexico selected.
        assertTrue(splash.decideCountryByDomain("autos.mx.example"));
        assertEquals("mx", splash.getSelectedCountry().getCountryID());
    }

    @Test
    public void autocompleteOfATypedMakeShowsItAndItsModelsOfTheCountry() throws Exception {
        started();
        CarsPresenter cars = new CarsPresenter(view, view, CarsApplication.getComponent(app));
        cars.register();

        cars.requestCars("volks");

        List<?> found = (List<?>) view.await("onCarsReceived");
        // Comparing with a list checks the order too: the make itself comes first, then its
        // models.
        assertEquals(Arrays.asList("Volkswagen", "Volkswagen Golf", "Volkswagen Polo", "Volkswagen Tiguan"),
                found.stream().map(car -> ((Car) car).getDisplayName()).collect(Collectors.toList()));
    }

    @Test
    public void searchOfACarShowsItsListingsUnderItsName() throws Exception {
        started();
        ListingResultsPresenter listing = new ListingResultsPresenter(view, view,
                CarsApplication.getBaseComponent(app), CarsApplication.getComponent(app));
        // The parameters are set on the presenter before register, and the request below takes
        // them back from the presenter, so the search and the title come from the same parameters.
        listing.setSearchParameters(searchOf("Seat Ibiza"));
        listing.register();

        SearchRequest request = new SearchRequest();
        request.setSearchParameters(listing.getSearchParameters());
        request.setPage(1);
        listing.requestSearch(request);

        SearchResponse shown = (SearchResponse) view.await("showListings");
        // The stub holds two listings for this car, and every listing returned must be one of
        // them.
        assertEquals(Integer.valueOf(2), shown.getTotalResults());
        for (Listing found : shown.getListings()) {
            assertEquals("Seat Ibiza", ((PartnerListingCar) found.getPartnerListing()).getCar().getDisplayName());
        }
        // The title comes from the free text of the car filter set by searchOf.
        assertEquals("Seat Ibiza", listing.getTitle());
    }

    @Test
    public void favouriteAddedIsAmongTheFavouritesUntilRemoved() throws Exception {
        started();
        FavoritesPresenter favorites = new FavoritesPresenter(view, view,
                CarsApplication.getBaseComponent(app), CarsApplication.getComponent(app));
        // Only the partner listing's appId and id are filled; "es-004" is the id the favourites
        // list is checked against.
        Listing golf = RestUtils.getGsonWithTypeAdapters().fromJson(
                "{\"partnerListing\":{\"appId\":\"com.jalvobex.cars\",\"id\":\"es-004\"}}", Listing.class);

        favorites.addFavorite(golf);
        // Waiting for the add to be acknowledged before loading keeps the load from reading the
        // list before the add has reached the stub; the same holds for the removal below.
        view.await("favoriteAdded");
        favorites.loadFavorites();
        FavoritesResponse shown = (FavoritesResponse) view.await("showFavorites");
        assertEquals("es-004", shown.getFavorites().get(0).getPartnerListing().getId());

        favorites.removeFavorite(golf);
        view.await("favoriteRemoved");
        favorites.loadFavorites();
        assertTrue(((FavoritesResponse) view.await("showFavorites")).getFavorites().isEmpty());
    }

    @Test
    public void aFavouriteAddedWhileTheFavouritesAreAskedForIsAnsweredToo() throws Exception {
        started();
        FavoritesPresenter favorites = new FavoritesPresenter(view, view,
                CarsApplication.getBaseComponent(app), CarsApplication.getComponent(app));

        // Both requests go out without waiting in between; await polls the record, so the two
        // answers may arrive in either order and both must reach the view.
        favorites.requestFavorites();
        favorites.addFavorite(RestUtils.getGsonWithTypeAdapters().fromJson(
                "{\"partnerListing\":{\"appId\":\"com.jalvobex.cars\",\"id\":\"es-004\"}}", Listing.class));

        view.await("showFavorites");
        view.await("favoriteAdded");
    }

    @Test
    public void fuelsPickedOnTheSearchScreenAreTheOnesItShowsSelected() throws Exception {
        started();
        // This presenter takes a single view.
        SearchPresenter search = new SearchPresenter(view, CarsApplication.getBaseComponent(app), CarsApplication.getComponent(app));
        List<Fuel> fuels = search.getSelectedFuels();
        // The second fuel of the list the presenter gives is expected to be diesel; marking it
        // selects it.
        fuels.get(1).setSelected(true);

        search.setFuelInSearchParameterCars(fuels);

        // Only the fuels marked selected are compared, so exactly diesel must come back selected
        // after the list is written through the presenter.
        assertEquals(Arrays.asList("diesel"), search.getSelectedFuels().stream()
                .filter(Fuel::isSelected).map(Fuel::getId).collect(Collectors.toList()));
    }

    @Test
    public void registeredUserLogsInAndOut() throws Exception {
        started();
        LoginPresenter login = new LoginPresenter(view, view,
                CarsApplication.getBaseComponent(app), CarsApplication.getComponent(app));
        User ana = new User();
        ana.setEmail("ana@example.com");
        // The stub accepts this email with this password, and knows this account by the user id
        // "u1".
        ana.setPassword("coches2024");

        login.userLoginRequest(ana);

        // Status code 1 is a successful login here, and the same code is expected for the logout
        // below.
        assertEquals(Integer.valueOf(1), ((Status) view.await("loginResult")).getCode());
        assertTrue(login.isUserLogged());
        assertEquals("u1", login.getUserSync().getUserID());

        login.userLogoutRequest();

        assertEquals(Integer.valueOf(1), ((Status) view.await("logoutResult")).getCode());
        assertFalse(login.isUserLogged());
    }

    @Test
    public void aUserWithoutTheNotificationsFlagReadsItOffAndIsToldOfAWrongPassword() throws Exception {
        started();
        LoginPresenter login = new LoginPresenter(view, view,
                CarsApplication.getBaseComponent(app), CarsApplication.getComponent(app));
        // A null flag, as a user read without the field would have, must be read as false rather
        // than failing.
        login.getUserSync().setNotificationsEnabled(null);
        assertFalse(login.getUserNotificationsEnabled());
        User ana = new User();
        ana.setEmail("ana@example.com");
        ana.setPassword("wrong");

        login.userLoginRequest(ana);

        // A wrong password is answered with status code 8 and leaves the user logged out.
        assertEquals(Integer.valueOf(8), ((Status) view.await("loginResult")).getCode());
        assertFalse(login.isUserLogged());
    }

    @Test
    public void removedRecentPlacesAreNeitherListedNorWrittenBack() throws Exception {
        started();
        // The controller comes from the base component, so it is the same one the app's screens
        // use.
        LastLocationsUseCaseController places = CarsApplication.getBaseComponent(app).provideLastLocations();
        places.addLastLocations(place("madrid"), "es");
        // After the list is removed, the country's entry is null, not an empty list.
        places.removeLocationList();
        assertNull(places.getLastLocationsByCountryID("es"));

        // Adding after the removal starts a fresh list: only "sevilla" is held, and "madrid" has
        // not been written back.
        places.addLastLocations(place("sevilla"), "es");
        assertEquals(1, places.getLastLocationsByCountryID("es").size());
    }

    @Test
    public void savedSearchIsListedUntilRemoved() throws Exception {
        started();
        SavedSearchesPresenter saved = new SavedSearchesPresenter(view, view,
                CarsApplication.getBaseComponent(app), CarsApplication.getComponent(app));
        SavedSearch search = new SavedSearch();
        search.setSearchParameters(searchOf("Seat Ibiza"));

        saved.saveSearch(search);
        // savedSearchAdded carries the title, taken from the car's free text.
        assertEquals("Seat Ibiza", view.await("savedSearchAdded"));
        saved.loadSavedSearches();
        List<SavedSearch> listed = ((SavedSearchesResponse) view.await("showSavedSearches")).getSavedSearches();
        // The saved search counts the same two results the Seat Ibiza search returns.
        assertEquals(Integer.valueOf(2), listed.get(0).getNumberOfResults());

        // The whole listed list is passed, which here holds just the one saved search.
        saved.removeSavedSearch(listed);
        view.await("savedSearchRemoved");
        saved.loadSavedSearches();
        assertTrue(((SavedSearchesResponse) view.await("showSavedSearches")).getSavedSearches().isEmpty());
    }

    /**
     * The splash's presenter, registered after the update check as the splash screen does.
     */
    private InitialPresenter startUp() {
        InitialPresenter splash = new InitialPresenter(view, view,
                CarsApplication.getBaseComponent(app), CarsApplication.getComponent(app));
        splash.handleAppUpdate();
        splash.register();
        return splash;
    }

    /**
     * A completed start-up whose splash screen has gone, as before any other screen.
     */
    private void started() throws Exception {
        InitialPresenter splash = startUp();
        // Unregistering the splash presenter once its last step is in keeps its callbacks out of
        // the record, and clearing drops the start-up's calls, so a test's awaits only see what
        // its own presenters cause.
        view.await("onSavedSearchesReceived");
        splash.unregister();
        view.calls.clear();
    }

    /**
     * A location with only its id set, enough for the recent-places list to tell places apart.
     */
    private static Location place(String id) {
        Location location = new Location();
        location.setId(id);
        return location;
    }

    /**
     * Search parameters holding nothing but a car filter whose free text is the given name.
     */
    private static SearchParameters searchOf(String carName) {
        Car car = new Car();
        car.setFreeText(carName);
        FilterCars filters = new FilterCars();
        filters.setCar(car);
        SearchParameters parameters = new SearchParameters();
        parameters.setFilters(filters);
        return parameters;
    }

    /**
     * Every view a presenter talks to; keeps the argument of each call by the call's name.
     */
    static class RecordingView implements SplashView, LoadDataView, SearchCarsView, ListingView,
            FavoritesView, LoginView, SavedSearchesView, RecommendedListingsView {

        /**
         * One entry per callback name holding the argument of its latest call; a repeated call
         * overwrites it, and calls without an argument are stored as null, so containsKey, not
         * get, tells whether a call happened.
         */
        final Map<String, Object> calls = new HashMap<>();
        private final Context context;

        RecordingView(Context context) {
            this.context = context;
        }

        /**
         * Waits for the call and takes it off the record; returns its last argument.
         */
        Object await(String call) throws InterruptedException {
            // RestCalls.await reports whether the condition came true; when it did not, the
            // failure message lists every call that was recorded instead.
            assertTrue(call + " not called; called: " + calls.keySet(), RestCalls.await(() -> calls.containsKey(call)));
            // Taking the call off means a later await for the same name needs a new call.
            return calls.remove(call);
        }

        private void record(String call, Object argument) {
            calls.put(call, argument);
        }

        /**
         * getContext, allRequestReceived and isListEmpty give fixed answers and
         * trackResponseTiming does nothing; none of the four is recorded, so none can be awaited.
         */
        @Override public Context getContext() { return context; }
        @Override public void trackResponseTiming(StatusResponseTiming timing) { }
        @Override public boolean allRequestReceived() { return false; }
        @Override public void onCountriesReceived(Status status) { record("onCountriesReceived", status); }
        @Override public void onUserReceived(Status status) { record("onUserReceived", status); }
        @Override public void onConfigurationReceived(Status status) { record("onConfigurationReceived", status); }
        @Override public void onSavedSearchesReceived() { record("onSavedSearchesReceived", null); }
        /**
         * Only the status is kept; the request number is dropped.
         */
        @Override public void onMyListingsReceived(int requestInt, Status status) { record("onMyListingsReceived", status); }
        @Override public void showError(Status status) { record("showError", status); }
        @Override public void showLoading() { record("showLoading", null); }
        @Override public void hideLoading() { record("hideLoading", null); }
        /**
         * Only the list of cars is kept; the timing is dropped.
         */
        @Override public void onCarsReceived(List<Car> list, StatusResponseTiming timing) { record("onCarsReceived", list); }
        @Override public void showListings(SearchResponse response) { record("showListings", response); }
        @Override public void onSavedSearchSuccess() { record("onSavedSearchSuccess", null); }
        @Override public void onRemovedSavedSearch() { record("onRemovedSavedSearch", null); }
        /**
         * Only the message is kept, not whether it is a listing alert.
         */
        @Override public void showDataProtectionDialog(String message, boolean isListingAlert) { record("showDataProtectionDialog", message); }
        @Override public void showListingClicks(HashMap<String, String> parameters) { record("showListingClicks", parameters); }
        @Override public void showFavorites(FavoritesResponse response) { record("showFavorites", response); }
        @Override public boolean isListEmpty() { return true; }
        @Override public void favoriteAdded() { record("favoriteAdded", null); }
        @Override public void favoriteRemoved() { record("favoriteRemoved", null); }
        @Override public void loginResult(Status status) { record("loginResult", status); }
        @Override public void logoutResult(Status status) { record("logoutResult", status); }
        @Override public void checkUserExistResult(Status status) { record("checkUserExistResult", status); }
        @Override public void forgotPasswordResult(Status status) { record("forgotPasswordResult", status); }
        @Override public void showSavedSearches(SavedSearchesResponse response) { record("showSavedSearches", response); }
        @Override public void savedSearchAdded(String title) { record("savedSearchAdded", title); }
        @Override public void savedSearchRemoved() { record("savedSearchRemoved", null); }
        @Override public void savedSearchModified() { record("savedSearchModified", null); }
        @Override public void updateMenuBadge() { record("updateMenuBadge", null); }
        /**
         * Recorded like the other callbacks, and always answers true.
         */
        @Override public boolean setRecommendedListings(ArrayList<Listing> listings) { record("setRecommendedListings", listings); return true; }
    }
}
