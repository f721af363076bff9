/*
 * Opens a map for a listing passed in the launch intent, but only after confirming that Google
 * Play services are available. onCreate checks availability first. If services are missing, it
 * shows a resolution dialog or a toast and skips loading. Otherwise it reads the serializable
 * "listing" extra, hands it to the subclass's loadMapFragment and then runs initGeoData.
 * Subclasses also supply the activity that hosts the error dialog.
 */
package com.jalvobex.views.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.places.PlaceFilter;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.views.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the map for the listing passed in the intent, once Google Play services are available
 *
 */
public abstract class BaseMapDetailActivity extends GoogleApiClientWithMenuForSearchActivity {

    /**
     * Request code passed to the Play services error dialog, identifying that dialog's result when
     * the resolution flow returns.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    private FusedLocationProviderClient mFusedLocationProviderClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (checkPlayServices()) {
            Intent intent = getIntent();
            // Without this extra nothing is loaded and initGeoData is not called.
            if (intent.getExtras() != null && intent.hasExtra("listing")) {
                Listing listing = (Listing) getIntent().getSerializableExtra("listing");
                loadMapFragment(listing);
                initGeoData();
            }
        }
    }

    private void initGeoData() {
        List<String> types = new ArrayList<>();
        types.add("cemetery");
        types.add("cafe");

        PlaceFilter filter = new PlaceFilter(false, types);
        if (getGoogleAPIClient() != null && getGoogleAPIClient().isConnected()) {
            // Both fine and coarse location must be granted, and the client must be connected,
            // before the picker builder is created.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
            }
        }
    }


    private boolean checkPlayServices() {
        final int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        // Any result other than SUCCESS stops onCreate from loading the map. An error the user can
        // resolve shows the platform's resolution dialog, while any other error only shows a long
        // toast.
        if (resultCode != ConnectionResult.SUCCESS) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                        GoogleApiAvailability.getInstance().getErrorDialog(getMapDetailActivity(), resultCode,
                                PLAY_SERVICES_RESOLUTION_REQUEST).show();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.google_play_service_not_avaiable),
                                Toast.LENGTH_LONG).show();
                    }
                }
            });
            return false;
        }
        return true;
    }

    protected abstract void loadMapFragment(Listing listing);

    protected abstract Activity getMapDetailActivity();
}
