/*
 * Gets the device's current position once per request and turns it into display text for a
 * subclass. requestGoogleLocation checks Play services on a worker thread, then builds and
 * connects a fused-location client. Its onConnected callback checks GPS, creates a high-accuracy
 * request and registers this activity as the listener. onLocationChanged accepts only the first
 * fix after a request, stops updates and starts a thread that reverse-geocodes the fix. That
 * thread tries the device Geocoder first, then the web geocoding endpoint, writes the text into
 * mLocationTextView and calls buildLocationObj on the UI thread. onPause and onResume remove and
 * re-add updates.
 */
package com.jalvobex.views.activities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.jalvobex.views.R;
import com.jalvobex.views.application.BaseApplication;
import com.jalvobex.views.utils.LocationUtils;
import com.jalvobex.views.utils.TrackingUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply buildLocationObj and may assign mLocationTextView; while that view is null,
 * the location text updates are skipped.
 */
public abstract class GoogleApiClientWithMenuForSearchActivity extends BaseMenuActivity implements LocationListener {


    /**
     * Substrings of the application package name; when the name contains either one, getAddress
     * returns only the locality instead of the full address lines.
     */
    private static final String JOBS = "jobs";
    private static final String CARS = "cars";
    /**
     * Fix that the geocoding thread reads; when it is null, getAddress returns the error message
     * instead of an address.
     */
    protected Location mLastLocation;
    /**
     * True from requestGoogleLocation until the first fix is handled, so unrequested updates are
     * ignored.
     */
    protected boolean geolocationRequested;
    protected TextView mLocationTextView;
    /**
     * Last resolved address text, or null when the last lookup produced only a message.
     */
    protected String mAddress;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    /**
     * Request code passed to the Play services resolution dialog shown by checkPlayServices.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No request is pending at start, so location callbacks do nothing until
        // requestGoogleLocation runs.
        geolocationRequested = false;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters this listener while paused; this is a no-op when the client is absent or not
        // connected.
        stopLocationUpdates();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Registers again the updates that onPause removed. Does nothing until a client has
        // connected and a request exists, so on the first resume updates begin only from
        // onConnected.
        startLocationUpdates();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client of the last request is released with the screen.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only one fix is used per request: the flag is cleared here, so later callbacks are
        // ignored until the next request.
        if (geolocationRequested) {
            // Assigned before setLocation because the geocoding thread reads this field.
            mLastLocation = location;
            setLocation();
            stopLocationUpdates();
            geolocationRequested = false;
        }
    }

    /**
     * The Play services check and client setup run off the UI thread, and all feedback is posted
     * back through runOnUiThread. Each call builds a new client that replaces the previous one,
     * which is disconnected.
     */
    public void requestGoogleLocation() {
        // Set before the worker thread starts, so the first fix delivered after the connection is
        // accepted.
        geolocationRequested = true;
        Thread locationThread = new Thread() {
            @Override
            public void run() {
                super.run();
                if (checkPlayServices()) {
                    setLocationTextOnUi(getString(R.string.geo_location_waiting));
                    buildGoogleApiClient();
                    // A freshly built client is not yet connected, so this branch normally
                    // connects; the else branch reports an error and tracks the event.
                    if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
                        mGoogleApiClient.connect();
                    } else {
                        setErrorMessageOnUi(getString(R.string.geo_location_error));
                        TrackingUtils.trackEvent(GoogleApiClientWithMenuForSearchActivity.this, "ERROR", "CURRENT_LOCATION_ERROR", "CURRENT_LOCATION_NOT_AVAILABLE");
                    }
                } else {
                    setErrorMessageOnUi(getString(R.string.google_play_service_not_avaiable));
                    trackLocationServicesNotInstalled();
                }

            }
        };
        locationThread.start();

    }

    protected void trackLocationServicesNotInstalled() {
        TrackingUtils.trackEvent(this, "locations_interaction", "CURRENT_LOCATION", "CURRENT_LOCATION_SERVICES_NOT_INSTALLED");
    }


    /**
     * Synchronized on the activity, so overlapping requestGoogleLocation threads build and replace
     * the client one at a time.
     */
    protected synchronized void buildGoogleApiClient() {
        // The previous client stops its updates and disconnects, so it no longer holds this
        // activity as its listener.
        if (mGoogleApiClient != null) {
            stopLocationUpdates();
            mGoogleApiClient.disconnect();
        }
        mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnectionSuspended(int i) {
                // Reconnecting makes onConnected run again, which repeats the GPS check and
                // re-registers updates.
                mGoogleApiClient.connect();
            }

            @Override
            public void onConnected(Bundle bundle) {
                // The request must exist before startLocationUpdates runs, because that method
                // does nothing while mLocationRequest is null.
                checkSystemLocationServices();
                createLocationRequest();
                startLocationUpdates();
            }
        });

        mGoogleApiClient.registerConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                Log.d("Jalvobex", "Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
                // The failure only shows a dialog; geolocationRequested stays true, so a later
                // successful connection can still deliver the fix.
                setErrorMessageOnUi(getString(R.string.geo_location_error));
            }
        });
    }


    /**
     * Null until requestGoogleLocation has built a client.
     */
    public GoogleApiClient getGoogleAPIClient() {
        return mGoogleApiClient;
    }


    /**
     * Callable from worker threads; the text is applied on the UI thread and dropped when no view
     * is assigned.
     */
    public void setLocationTextOnUi(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLocationTextView != null) {
                    mLocationTextView.setText(text);
                }
            }
        });
    }

    public void setErrorMessageOnUi(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAlertDialogAcceptButton(getString(R.string.dialog_error_title), text);
            }
        });
    }

    /**
     * Runs on the worker thread and returns false at once; the resolution dialog, or for
     * non-resolvable errors a toast plus tracking, is posted to the UI thread.
     */
    private boolean checkPlayServices() {
        final int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (GoogleApiAvailability.getInstance().isUserResolvableError(resultCode)) {
                        GoogleApiAvailability.getInstance().getErrorDialog(GoogleApiClientWithMenuForSearchActivity.this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.google_play_service_not_avaiable), Toast.LENGTH_LONG).show();
                        trackLocationServicesNotInstalled();
                    }
                }
            });

            return false;
        }
        return true;
    }

    private void checkSystemLocationServices() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; when it is disabled the user is prompted and the event
        // is tracked, but onConnected still goes on to start updates.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            LocationUtils.promptForEnablingGPS(this);
            TrackingUtils.trackEvent(this, "locations_interaction", "CURRENT_LOCATION", "CURRENT_LOCATION_GPS_DISABLED");
        }
    }

    protected void createLocationRequest() {
        // Created once and reused by every later client; only the priority is set here.
        if (mLocationRequest == null) {
            mLocationRequest = new LocationRequest();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        }
    }


    protected void startLocationUpdates() {
        // Every condition must hold, otherwise the call silently does nothing; for example, if
        // either location permission is denied, no updates arrive and no error is shown.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() && mLocationRequest != null &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }

    protected void stopLocationUpdates() {
        // Same guard as startLocationUpdates without the request check, because removal needs only
        // the client and this listener.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    /**
     * Overwrites mLastLocation with the cached fix only when connected and both permissions are
     * granted; otherwise the field keeps its value.
     */
    private void getLastLocation() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected() &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        }
    }


    private void setLocation() {
        // getAddress does blocking geocoder and network I/O, so it runs off the UI thread. On
        // failure it usually returns a message rather than null, so buildLocationObj can still
        // run; mAddress is null in those cases.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                final String locationText = getAddress();
                if (!TextUtils.isEmpty(locationText)) {
                    setLocationTextOnUi(locationText);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            buildLocationObj();
                        }
                    });
                }
            }
        };
        thread.start();
    }


    /**
     * Called on the UI thread after the location text is set; mAddress holds the resolved address
     * or null.
     */
    public abstract void buildLocationObj();

    /**
     * Blocking; it must run off the UI thread. It returns the text to display and, as a side
     * effect, sets mAddress to that text only when a real address was found.
     */
    public String getAddress() {
        String addressFragments = null;
        if (mLastLocation == null) {
            addressFragments = getString(R.string.geo_location_error);
            mAddress = null;
        } else {

            List<Address> addresses = getAddresses();

            if (addresses == null || addresses.size() == 0) {
                // The device geocoder found nothing, fall back to the Google geocoding web service
                addressFragments = getLocationFromGoogle(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                // The web lookup also yields null when the HTTP request or JSON parsing failed,
                // because getLocationFromGoogleApi then returns an empty object.
                if (addressFragments == null) {
                    addressFragments = getString(R.string.geo_location_service_not_available);
                    mAddress = null;
                } else {
                    mAddress = addressFragments;
                }
            } else {
                Address address = addresses.get(0);
                ArrayList<String> addressFragmentsArray = new ArrayList<String>();
                // getMaxAddressLineIndex is -1 when there are no lines, so nothing is added; with
                // index 1, two lines are added and joined below.
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    addressFragmentsArray.add(address.getAddressLine(i));
                }
                // In the locality branch getLocality can be null; then mAddress is null, and
                // setLocation shows nothing and skips buildLocationObj.
                if (!(BaseApplication.PACKAGE_NAME.contains(JOBS)) && !(BaseApplication.PACKAGE_NAME.contains(CARS))) {
                    addressFragments = TextUtils.join(System.getProperty("line.separator"), addressFragmentsArray);
                } else {
                    addressFragments = address.getLocality();
                }
                Log.i("Jalvobex", "Address found: " + addressFragments);
                mAddress = addressFragments;
            }
        }

        return addressFragments;
    }

    private List<Address> getAddresses() {
        // Asks for at most one result. IOException (no backend or network) and
        // IllegalArgumentException (out-of-range coordinates) are logged, and null is returned.
        Geocoder geocoder = new Geocoder(getApplicationContext());
        List<Address> addressList = null;
        try {
            addressList = geocoder.getFromLocation(mLastLocation.getLatitude(), mLastLocation.getLongitude(), 1);
        } catch (IOException ioException) {
            Log.e("Jalvobex", getString(R.string.geo_location_service_not_available), ioException);
        } catch (IllegalArgumentException illegalArgumentException) {
            Log.e("Jalvobex", getString(R.string.geo_location_service_not_available), illegalArgumentException);
        }
        return addressList;
    }

    private String getLocationFromGoogle(double latitude, double longitude) {
        // Doubles are joined as text; for example, 40.4 and -3.7 become "40.4,-3.7".
        return getAddressFromGoogle(getLocationFromGoogleApi(latitude + "," + longitude));
    }

    /**
     * Never returns null: on any failure it returns an empty JSONObject, so getAddressFromGoogle
     * finds no "results" key and returns null.
     */
    private JSONObject getLocationFromGoogleApi(String latLng) {
        final String baseRequest = BaseGoogleApiClientActivity.getGoogleApisURL(this) + "/maps/api/geocode/json?latlng=";
        String request = baseRequest + latLng;
        HttpURLConnection urlConnection = null;
        StringBuilder result = null;
        try {
            URL url = new URL(request);
            urlConnection = (HttpURLConnection) url.openConnection();
            int data = 0;
            result = new StringBuilder();
            // An HTTP error status makes this throw IOException after result was already created.
            // The empty builder then fails JSON parsing below, and the empty object is kept.
            InputStream in = urlConnection.getInputStream();
            InputStreamReader isw = new InputStreamReader(in);
            // Reads one char at a time using the platform default charset.
            while ((data = isw.read()) != -1) {
                char current = (char) data;
                result.append(current);
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("Jalvobex", getString(R.string.geo_location_service_not_available), e);
        } finally {
            if (urlConnection != null)
                try {
                    urlConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        JSONObject jsonResult = new JSONObject();
        if (result != null) {
            try {
                jsonResult = new JSONObject(result.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonResult;
    }

    /**
     * Takes the formatted_address of the first result only; a missing key, an empty array or a
     * parse error gives null.
     */
    private String getAddressFromGoogle(JSONObject jsonResult) {
        String formattedAddress = null;
        if (jsonResult.has("results")) {
            try {
                JSONArray results = jsonResult.getJSONArray("results");
                if (results.length() > 0) {
                    JSONObject firstResult = results.getJSONObject(0);
                    if (firstResult.has("formatted_address")) {
                        formattedAddress = firstResult.getString("formatted_address");
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return formattedAddress;
    }
}
