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
import com.jalvobex.stub.RestCalls;
import com.jalvobex.stub.StubServer;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The search screen as the app's start opens it, against the stub: the places screen, the count on
 * the search button and voice search.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private StubServer stub;
    private ActivityController<SearchActivity> search;

    @Before
    public void startStub() throws Exception {
        stub = StubServer.start(0);
    }

    @After
    public void stopStub() throws Exception {
        stub.stop();
    }

    @Test
    public void myLocationAsksForThePermissionAndShowsTheErrorOnRefusalOrTheDevicesPlaceOnAGrant() throws Exception {
        openSearch();
        ActivityController<LocationsActivity> places = openForResult(R.id.textview_search_location, LocationsActivity.class);
        TextView myLocation = places.get().findViewById(R.id.textview_locations_current);

        myLocation.performClick();
        assertEquals(Arrays.asList(LOCATION), Arrays.asList(shadowOf(places.get()).getLastRequestedPermission().requestedPermissions));
        places.get().onRequestPermissionsResult(1, LOCATION, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(places.get().getString(R.string.geo_location_error), myLocation.getText().toString());

        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(40.4168);
        fix.setLongitude(-3.7038);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) places.get().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        myLocation.performClick();
        assertEquals(Arrays.asList(LOCATION), Arrays.asList(shadowOf(places.get()).getLastRequestedPermission().requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        places.get().onRequestPermissionsResult(1, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(RestCalls.await(() -> places.get().isFinishing()));

        back(places);
        assertEquals(myLocation.getText().toString(),
                ((TextView) search.get().findViewById(R.id.textview_search_location)).getText().toString());
        assertTrue(myLocation.getText().toString().contains("Madrid"));
    }

    @Test
    public void afterACarAndAPlaceArePickedTheButtonCountsWhatTheSearchThenFinds() throws Exception {
        openSearch();

        ActivityController<CarsActivity> cars = openForResult(R.id.textview_search_car, CarsActivity.class);
        EditText car = cars.get().findViewById(R.id.edittext_cars_input);
        car.setText("Seat Ibiza");
        car.onEditorAction(EditorInfo.IME_ACTION_DONE);
        back(cars);
        pickPlace("Madrid");
        TextView submit = search.get().findViewById(R.id.button_search_submit);
        // Two Seat Ibiza in Spain, one of them in Madrid.
        String one = search.get().getString(R.string.search_filter_button_results_text, "1");
        assertTrue(RestCalls.await(() -> submit.getText().toString().equals(one)));

        submit.performClick();
        assertEquals(1, openResults());
    }

    @Test
    public void aSpokenPhraseIsSearched() throws Exception {
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "speech";
        recognizer.activityInfo.name = "speech.Recognizer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        openSearch();

        search.get().findViewById(R.id.imagebutton_search_voice).performClick();
        IntentForResult voice = shadowOf(search.get()).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, voice.intent.getAction());
        shadowOf(search.get()).receiveResult(voice.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("seat ibiza"))));

        assertEquals(2, openResults());
    }

    @Test
    public void aPickedPlaceIsListedAmongTheRecentPlacesOfTheNextVisit() throws Exception {
        openSearch();
        pickPlace("Valencia");

        ActivityController<LocationsActivity> places = openForResult(R.id.textview_search_location, LocationsActivity.class);
        ListView list = places.get().findViewById(R.id.listview_locations);
        assertEquals(1, list.getCount());
        String recent = (String) list.getItemAtPosition(0);
        assertTrue(recent.startsWith("Valencia"));
        list.performItemClick(null, 0, 0);
        assertTrue(RestCalls.await(() -> places.get().isFinishing()));
        back(places);
        assertEquals(recent, ((TextView) search.get().findViewById(R.id.textview_search_location)).getText().toString());
    }

    private void openSearch() throws Exception {
        Activity splash = AppStart.open(AppStart.launcherIntent(stub.getPort()));
        search = Robolectric.buildActivity(SearchActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    /**
     * Opens the results screen that the search screen started and gives the number of listings it
     * shows.
     */
    private int openResults() throws Exception {
        Intent intent = shadowOf(search.get()).getNextStartedActivity();
        search.pause().stop();
        ListingResultsActivity results = Robolectric.buildActivity(ListingResultsActivity.class, intent).setup().get();
        assertTrue(RestCalls.await(() -> results.getSupportActionBar().getSubtitle() != null));
        return Integer.parseInt(results.getSupportActionBar().getSubtitle().toString().replaceAll("\\D", ""));
    }

    /**
     * Types the name on the places screen and picks the first place found.
     */
    private void pickPlace(String name) throws Exception {
        ActivityController<LocationsActivity> places = openForResult(R.id.textview_search_location, LocationsActivity.class);
        ((EditText) places.get().findViewById(R.id.edittext_locations_search)).setText(name);
        ListView list = places.get().findViewById(R.id.listview_locations);
        assertTrue(RestCalls.await(() -> list.getCount() > 0));
        list.performItemClick(null, 0, 0);
        assertTrue(RestCalls.await(() -> places.get().isFinishing()));
        back(places);
    }

    private IntentForResult started;

    /**
     * Taps the view of the search screen and opens the screen it starts for a result, the search
     * screen going through pause and stop.
     */
    private <T extends Activity> ActivityController<T> openForResult(int view, Class<T> type) {
        search.get().findViewById(view).performClick();
        started = shadowOf(search.get()).getNextStartedActivityForResult();
        search.pause().stop();
        return Robolectric.buildActivity(type, started.intent).setup();
    }

    /**
     * Leaves the finished screen for the search screen, which gets its result.
     */
    private void back(ActivityController<? extends Activity> from) {
        from.pause();
        search.restart();
        shadowOf(search.get()).receiveResult(started.intent, shadowOf(from.get()).getResultCode(),
                shadowOf(from.get()).getResultIntent());
        search.resume();
        from.stop().destroy();
    }
}
