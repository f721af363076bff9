/*
 * Runs the search screen against a fresh stub server for each test and walks it through its
 * pickers: the places screen with its location permission, the car picker, voice search and the
 * results screen. A test first calls openSearch, which opens the launcher intent aimed at the
 * stub's port and stores the screen it starts in search. The helpers then move between screens
 * through the shared Screens object: open and next enter a started screen, and back returns to the
 * search screen. Server answers arrive asynchronously, so each check polls with RestCalls.await
 * while the main looper is idled.
 */
package com.jalvobex.cars.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.speech.RecognizerIntent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvobex.cars.AppStart;
import com.jalvobex.cars.R;
import com.jalvobex.cars.Screens;
import com.jalvobex.mobile.model.entities.v4.cars.Car;
import com.jalvobex.stub.RestCalls;
import com.jalvobex.stub.StubServer;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The search screen as the app's start opens it, against the stub: the places screen, the count on
 * the search button and voice search.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * The pair the places screen must request, in this order, since comparing the two lists as
     * Lists also checks their order.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private StubServer stub;
    /**
     * One per test and shared by every helper, so a back() in pickPlace leaves the same search
     * screen current that openSearch stored.
     */
    private final Screens screens = new Screens();
    /**
     * Set by openSearch; open, pickPlace and every later lookup read it, so openSearch must run
     * first in any test that uses them.
     */
    private Activity search;

    @Before
    public void startStub() throws Exception {
        // Port 0 lets the stub take any free port; getPort then gives the real one to the launcher
        // intent.
        stub = StubServer.start(0);
    }

    @After
    public void stopStub() throws Exception {
        stub.stop();
    }

    @Test
    public void myLocationAsksForThePermissionAndShowsTheErrorOnRefusalOrTheDevicesPlaceOnAGrant() throws Exception {
        openSearch();
        Activity places = open(R.id.textview_search_location);
        TextView myLocation = places.findViewById(R.id.textview_locations_current);

        // No permission is held yet, so the tap asks for both location permissions instead of
        // resolving a place.
        myLocation.performClick();
        assertEquals(Arrays.asList(LOCATION), Arrays.asList(shadowOf(places).getLastRequestedPermission().requestedPermissions));
        // Both entries are refused, so the label shows the location error text instead of a place.
        places.onRequestPermissionsResult(1, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(places.getString(R.string.geo_location_error), myLocation.getText().toString());

        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.4168);
        fix.setLongitude(-3.7038);
        fix.setTime(System.currentTimeMillis());
        // The fix is fed in before the second tap, so a device location already exists when the
        // grant arrives.
        shadowOf((LocationManager) places.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        myLocation.performClick();
        assertEquals(Arrays.asList(LOCATION), Arrays.asList(shadowOf(places).getLastRequestedPermission().requestedPermissions));
        // The app must really hold the permissions; the result call below only tells the screen,
        // it does not grant anything.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        places.onRequestPermissionsResult(1, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The places screen finishes itself once it has resolved the device's place; that can take
        // a server call, hence the wait.
        assertTrue(RestCalls.await(() -> places.isFinishing()));

        screens.back();
        // The search screen must show exactly the text the places screen resolved, and the test
        // expects that text to name Madrid.
        assertEquals(myLocation.getText().toString(),
                ((TextView) search.findViewById(R.id.textview_search_location)).getText().toString());
        assertTrue(myLocation.getText().toString().contains("Madrid"));
    }

    @Test
    public void afterACarAndAPlaceArePickedTheButtonCountsWhatTheSearchThenFinds() throws Exception {
        openSearch();

        Activity cars = open(R.id.textview_search_car);
        EditText car = cars.findViewById(R.id.edittext_cars_input);
        car.setText("Seat Ibiza");
        // The Done action submits the typed car, and the cars screen hands it back to the search
        // screen.
        car.onEditorAction(EditorInfo.IME_ACTION_DONE);
        screens.back();
        pickPlace("Madrid");
        TextView submit = search.findViewById(R.id.button_search_submit);
        // Two Seat Ibiza in Spain, one of them in Madrid.
        String one = search.getString(R.string.search_filter_button_results_text, "1");
        // The count is fetched only after both picks, so the button text is polled until it equals
        // the formatted "1" string.
        assertTrue(RestCalls.await(() -> submit.getText().toString().equals(one)));

        submit.performClick();
        // The results screen must agree with the count the button showed.
        assertEquals(1, openResults());
    }

    @Test
    public void theCarPickerOpenedBeforeAnyCountryIsKnownReturnsTheTypedCar() throws Exception {
        // The intent is built but never opened, so no start-up screen runs and no country is
        // loaded before the car picker opens.
        AppStart.launcherIntent(stub.getPort());
        Activity cars = screens.open(new Intent(RuntimeEnvironment.getApplication(), CarsActivity.class));
        EditText car = cars.findViewById(R.id.edittext_cars_input);
        car.setText("Seat Ibiza");

        car.onEditorAction(EditorInfo.IME_ACTION_DONE);

        // The picker answers RESULT_OK with a Car under "carsData" whose display name is the text
        // typed.
        assertEquals(Activity.RESULT_OK, shadowOf(cars).getResultCode());
        assertEquals("Seat Ibiza", ((Car) shadowOf(cars).getResultIntent().getSerializableExtra("carsData")).getDisplayName());
    }

    @Test
    public void aSpokenPhraseIsSearched() throws Exception {
        // A recognizer is registered for ACTION_RECOGNIZE_SPEECH so that the voice intent resolves
        // on the test device.
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "speech";
        recognizer.activityInfo.name = "speech.Recognizer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        openSearch();

        search.findViewById(R.id.imagebutton_search_voice).performClick();
        // Only the started intent is read here; the recognizer is never opened, and its answer is
        // delivered by hand below.
        Intent voice = Screens.next(search);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.getAction());
        // The result goes straight to the search screen, with "seat ibiza" as the single match.
        shadowOf(search).receiveResult(voice, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("seat ibiza"))));

        // Without a place, the phrase matches both listings from the note on the button count, not
        // just the one in Madrid.
        assertEquals(2, openResults());
    }

    @Test
    public void aPickedPlaceIsListedAmongTheRecentPlacesOfTheNextVisit() throws Exception {
        openSearch();
        pickPlace("Valencia");

        Activity places = open(R.id.textview_search_location);
        ListView list = places.findViewById(R.id.listview_locations);
        // Before anything is typed, the list holds only the recent places, so one pick gives
        // exactly one entry.
        assertEquals(1, list.getCount());
        String recent = (String) list.getItemAtPosition(0);
        assertTrue(recent.startsWith("Valencia"));
        // Tapping a recent entry picks it just as a found place would, and the search label takes
        // the entry's full text.
        list.performItemClick(null, 0, 0);
        assertTrue(RestCalls.await(() -> places.isFinishing()));
        screens.back();
        assertEquals(recent, ((TextView) search.findViewById(R.id.textview_search_location)).getText().toString());
    }

    private void openSearch() throws Exception {
        // The launcher intent carries the stub's port; screens.next() then enters the screen the
        // start-up launched, taken here as the search screen.
        screens.open(AppStart.launcherIntent(stub.getPort()));
        search = screens.next();
    }

    /**
     * Opens the results screen that the search screen started and gives the number of listings it
     * shows.
     */
    private int openResults() throws Exception {
        // The cast fails if the search screen started anything other than the results screen.
        ListingResultsActivity results = (ListingResultsActivity) screens.next();
        // The subtitle stays null until the search answer has arrived.
        assertTrue(RestCalls.await(() -> results.getSupportActionBar().getSubtitle() != null));
        // Every non-digit is dropped, so a subtitle such as "2 results" yields 2.
        return Integer.parseInt(results.getSupportActionBar().getSubtitle().toString().replaceAll("\\D", ""));
    }

    /**
     * Types the name on the places screen and picks the first place found.
     */
    private void pickPlace(String name) throws Exception {
        Activity places = open(R.id.textview_search_location);
        ((EditText) places.findViewById(R.id.edittext_locations_search)).setText(name);
        ListView list = places.findViewById(R.id.listview_locations);
        // Matches come from the stub asynchronously; position 0 is the first place found.
        assertTrue(RestCalls.await(() -> list.getCount() > 0));
        list.performItemClick(null, 0, 0);
        // The screen closes itself after a pick, and only then is it safe to step back to the
        // search screen.
        assertTrue(RestCalls.await(() -> places.isFinishing()));
        screens.back();
    }

    /**
     * Taps the view of the search screen and opens the screen it starts.
     */
    private Activity open(int view) throws Exception {
        // The click starts the screen; next() enters it and returns it.
        search.findViewById(view).performClick();
        return screens.next();
    }
}
