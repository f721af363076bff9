/*
 * Lets the user choose where to search and returns that place to the caller. Typing in the search
 * box queries the places service on a background thread, using the device language and the
 * selected country, and replaces the list. An empty box lists the places picked before in that
 * country. mLocations and the adapter are filled together, so a tapped row's position indexes the
 * place it shows. A place with an id is returned when onGettingDataFromPlaceComplete fires, while
 * a place without one, or the device position from buildLocationObj, is returned at once, and each
 * return finishes the screen.
 */
package com.jalvobex.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.mobile.model.entities.v4.common.Country;
import com.jalvobex.mobile.model.entities.v4.common.Location;
import com.jalvobex.mobile.model.entities.v4.common.response.CountriesResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;
import com.jalvobex.views.R;
import com.jalvobex.views.application.BaseApplication;
import com.jalvobex.views.utils.LocationUtils;
import com.jalvobex.views.utils.TrackingUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Choice of the place to search in: a place of the selected country found by its name or picked
 * there before, or the device position. The place goes back to the caller as "locationData" with
 * RESULT_OK.
 */
public abstract class BaseLocationsActivity extends BaseGoogleApiClientActivity {

    /**
     * Only looked up here; this class sets no listener on it.
     */
    protected View mCustomZoneViewButton;
    /**
     * Places behind the rows of the list, in the same order; showLocations replaces it as a whole.
     */
    private ArrayList<Location> mLocations = new ArrayList<>();
    /**
     * Holds only the display names; the places themselves stay in mLocations.
     */
    private ArrayAdapter<String> mLocationsAdapter;
    /**
     * The place picked from the list while its coordinates are looked up.
     */
    private Location mSelectedLocation;

    /**
     * Opened from the country row so the user can change the selected country.
     */
    protected abstract Class getSettingsActivityClass();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locations);
        setupActionBar();
        mCustomZoneViewButton = findViewById(R.id.textview_locations_customzone);
        mLocationTextView = (TextView) findViewById(R.id.textview_locations_current);
        mLocationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUserGeoLocation();
            }
        });
        findViewById(R.id.textview_locations_country).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain start, not for a result; the country chosen there is read again from
                // SingletonCommon on the next search or listing.
                startActivity(new Intent(BaseLocationsActivity.this, getSettingsActivityClass()));
            }
        });
        // Starts empty; showLastLocations fills it at the end of onCreate.
        mLocationsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView locationsList = (ListView) findViewById(R.id.listview_locations);
        locationsList.setAdapter(mLocationsAdapter);
        locationsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The coordinates arrive in onGettingDataFromPlaceComplete.
                mSelectedLocation = mLocations.get(position);
                if (mSelectedLocation.getId() == null) {
                    // A recent device position has its coordinates already and no place to look up.
                    returnLocation(mSelectedLocation);
                } else {
                    getLocationFromPlaceID(mSelectedLocation);
                }
            }
        });
        ((EditText) findViewById(R.id.edittext_locations_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so each keystroke is a new search.
                searchPlaces(s.toString());
            }
        });
        // Must come after the adapter is created, since showLocations fills it.
        showLastLocations();
        TrackingUtils.trackScreen(this, "LOCATIONS");
    }

    /**
     * The places service is asked off the UI thread; its answer replaces the list. With no text the
     * recent places are listed.
     */
    private void searchPlaces(final String text) {
        if (TextUtils.isEmpty(text)) {
            showLastLocations();
            return;
        }
        // Each search runs on its own thread and none is cancelled, so whichever answer arrives
        // last fills the list.
        new Thread() {
            @Override
            public void run() {
                final List<Location> locations = placesToLocations(getAutocompleteFromGoogleApi(text,
                        Locale.getDefault().getLanguage(), getSelectedCountryCode()));
                // The adapter may only be changed on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLocations(locations);
                    }
                });
            }
        }.start();
    }

    /**
     * The places picked last in the selected country, newest first.
     */
    private void showLastLocations() {
        CountriesResponse countries = SingletonCommon.getInstance().getCountries();
        List<Location> locations = countries == null ? null : BaseApplication.getBaseComponent(this)
                .provideLastLocations().getLastLocationsByCountryID(countries.getCountrySelected());
        // A missing country list or no saved places gives an empty list rather than null.
        showLocations(locations == null ? new ArrayList<Location>() : locations);
    }

    private void showLocations(List<Location> locations) {
        // Copied so that later changes to the given list cannot shift the rows against mLocations.
        mLocations = new ArrayList<>(locations);
        // Clearing and then adding in the order of mLocations keeps row positions equal to list
        // indexes.
        mLocationsAdapter.clear();
        for (Location location : mLocations) {
            mLocationsAdapter.add(LocationUtils.getLocationName(location));
        }
    }

    /**
     * The country part of the selected country's locale, e.g. "ES" for es_ES.
     */
    private String getSelectedCountryCode() {
        CountriesResponse countries = SingletonCommon.getInstance().getCountries();
        if (countries != null && countries.getCountries() != null) {
            for (Country country : countries.getCountries()) {
                if (country.getCountryID().equals(countries.getCountrySelected()) && country.getLocale() != null) {
                    // For "es_ES", indexOf gives 2 and the substring from 3 is "ES"; a locale with
                    // no '_' gives -1, and substring(0) returns the whole locale.
                    return country.getLocale().substring(country.getLocale().indexOf('_') + 1);
                }
            }
        }
        // Empty when no country list is loaded or no country matches the selected id.
        return "";
    }

    @Override
    protected void onGettingDataFromPlaceComplete() {
        // mSelectedLocation is the row tapped last, whose id was looked up.
        returnLocation(mSelectedLocation);
    }

    /**
     * The device position, with its address when one was found.
     */
    @Override
    public void buildLocationObj() {
        // Without a device position nothing is returned and the screen stays open.
        if (mLastLocation != null) {
            returnLocation(LocationUtils.getDeviceLocation(mLastLocation, mAddress));
        }
    }

    private void returnLocation(Location location) {
        // The caller reads the chosen place from the "locationData" extra.
        setResult(Activity.RESULT_OK, new Intent().putExtra("locationData", location));
        finish();
    }

    @Override
    public void trackResponseTiming(StatusResponseTiming response) {
        // Passes the timing of a service answer on to tracking.
        TrackingUtils.trackTimingEvent(this, response);
    }
}
