/*
 * Location picker for the cars app. It hides the custom zone button after the base setup, returns
 * SettingsActivity as its settings screen and reads the Google API key from string resources.
 */
package com.jalvobex.cars.views.activities;

import android.os.Bundle;
import android.view.View;

import com.jalvobex.cars.R;
import com.jalvobex.views.activities.BaseLocationsActivity;

public class LocationsActivity extends BaseLocationsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCustomZoneViewButton.setVisibility(View.GONE);
    }

    @Override
    protected Class getSettingsActivityClass() {
        return SettingsActivity.class;
    }

    @Override
    protected String getGoogleApiKey() {
        return getResources().getString(R.string.google_api_key);
    }
}
