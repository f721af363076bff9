package com.jalvobex.views.activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.jalvobex.mobile.model.entities.v4.common.Coordinates;
import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;
import com.jalvobex.mobile.model.entities.v4.enums.EnumLocationType;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileListingFields;
import com.jalvobex.views.R;
import com.jalvobex.views.application.BaseApplication;
import com.jalvobex.views.utils.LocationUtils;
import com.jalvobex.views.utils.PreferencesManager;
import com.jalvobex.views.utils.TrackingUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base activity that gets the geolocation coordinates and the address value.
 */
public abstract class BaseGoogleApiClientActivity extends BaseActionBarActivity implements LocationListener {

    /**
     * Substrings of the application package name; when either one is found, getAddress reports
     * only the locality instead of the full multi-line address.
     */
    private static final String JOBS = "jobs";
    private static final String CARS = "cars";
    /**
     * Whether the user requested the current geolocation data.
     */
    protected boolean geolocationRequested;
    /**
     * GoogleApiClient
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Separate client, built on first use by getLocationFromPlaceID, for the Places geo-data and
     * place-detection APIs; mGoogleApiClient carries only the location API.
     */
    private GoogleApiClient mGooglePlacesApiClient;
    /**
     * Constant that represents the code that created each dialog to play services.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    /**
     * Request used for the location updates.
     */
    private LocationRequest mLocationRequest;
    /**
     * The last location received.
     */
    protected Location mLastLocation;
    /**
     * The address of the last location.
     */
    protected String mAddress;
    /**
     * The text view to set the location.
     */
    protected TextView mLocationTextView;
    /**
     * Progress bar to display whilst getting the location.
     */
    protected ProgressBar mLocationProgress;
    /**
     * Handler thread for location work.
     */
    protected HandlerThread mHandlerThread;
    /**
     * Handler to send the messages to UI Thread
     */
    protected Handler mUiHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared on creation so that location fixes are ignored until requestGoogleLocation sets
        // the flag again.
        geolocationRequested = false;
        mHandlerThread = new HandlerThread("locationThread");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the updates that onPause removed. This has effect only if a request already
        // connected the client and created mLocationRequest.
        startLocationUpdates();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The clients built for the requests are released with the activity.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        if (mGooglePlacesApiClient != null) {
            mGooglePlacesApiClient.disconnect();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes this activity as the fused-location listener while it is paused; onResume
        // registers it again with the same request object.
        stopLocationUpdates();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the first fix after a request is used: it is stored, the address lookup starts on a
        // background thread, updates are removed and the flag is cleared, so later callbacks see
        // false and are ignored.
        if (geolocationRequested) {
            mLastLocation = location;
            setLocation();
            this.stopLocationUpdates();
            geolocationRequested = false;
        }
    }

    /**
     * Set the value to true to get the current geolocation data. It also checks for Google play
     * services and starts a separate thread to get the geodata.
     */
    public void requestGoogleLocation() {
        // Set before the worker thread starts, so that the first onLocationChanged after the
        // client connects is accepted.
        geolocationRequested = true;
        //run in separate thread
        Thread locationThread = new Thread() {
            @Override
            public void run() {
                super.run();
                // checkPlayServices runs on this worker thread and posts its own dialog or toast
                // to the UI thread; a false result skips building the client entirely.
                if (checkPlayServices()) {
                    setLocationTextOnUi(getString(R.string.geo_location_waiting));
                    // Rebuilding replaces any earlier client, so each request connects a fresh
                    // one; the actual location request is made later in its onConnected callback,
                    // not here.
                    buildGoogleApiClient();
                    // A freshly built client is normally not yet connected, so this branch
                    // connects it; the error branch covers a client that is null or already
                    // connected.
                    if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
                        mGoogleApiClient.connect();
                    } else {
                        //cannot get location
                        setLocationTextOnUi(getString(R.string.geo_location_error));
                        TrackingUtils.trackEvent(BaseGoogleApiClientActivity.this, "ERROR", "CURRENT_LOCATION_ERROR", "CURRENT_LOCATION_NOT_AVAILABLE");
                    }
                } else {
                    setLocationTextOnUi(getString(R.string.google_play_service_not_avaiable));
                    TrackingUtils.trackEvent(BaseGoogleApiClientActivity.this, "locations_interaction", "CURRENT_LOCATION", "CURRENT_LOCATION_SERVICES_NOT_INSTALLED");
                }
            }
        };
        locationThread.start();
    }

    /**
     * Method to get the user's geolocation using google api's
     */
    public void getUserGeoLocation() {
        // Only fine location is checked; when it is missing, both fine and coarse are requested
        // with request code 1, and the answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    1);
        } else {
            requestGoogleLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        // Request code 1 matches getUserGeoLocation. Only the first result, for fine location,
        // decides, and an empty results array is treated as a denial.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestGoogleLocation();
                } else {
                    setLocationTextOnUi(getString(R.string.geo_location_error));
                }
        }
    }

    /**
     * Build GoogleApi client to get the geodata.
     */
    protected synchronized void buildGoogleApiClient() {
        // The previous client stops its updates and disconnects, so it no longer holds this
        // activity as its listener.
        if (mGoogleApiClient != null) {
            stopLocationUpdates();
            mGoogleApiClient.disconnect();
        }
        // Only LocationServices.API is added to this client; place lookups go through
        // mGooglePlacesApiClient instead.
        mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnectionSuspended(int cause) {
                // Reconnects on suspension; when the connection returns, onConnected runs again
                // and re-registers the updates.
                mGoogleApiClient.connect();
            }

            @Override
            public void onConnected(Bundle bundle) {
                // The GPS check only prompts and records an event; the request is created and
                // updates are started whether or not the provider is enabled.
                checkSystemLocationServices();
                // createLocationRequest keeps an existing request, so repeated connections reuse
                // one LocationRequest instance.
                createLocationRequest();
                startLocationUpdates();
            }
        });
        //Log GoogleApiClient connection failures
        mGoogleApiClient.registerConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                Log.d("Jalvobex", "Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
            }
        });
    }

    /**
     * Build GoogleApi client to get names in GooglePlaces
     */
    protected synchronized void buildGooglePlacesApiClient() {
        // Built with the activity context and connected straight away, independently of any
        // location request.
        mGooglePlacesApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .build();
        mGooglePlacesApiClient.connect();
        mGooglePlacesApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnectionSuspended(int cause) {
                mGooglePlacesApiClient.connect();
            }

            @Override
            public void onConnected(Bundle bundle) {
                // Runs the same GPS check and request setup as the location client;
                // startLocationUpdates still tests mGoogleApiClient, so updates start only when
                // that client is connected too.
                checkSystemLocationServices();
                createLocationRequest();
                startLocationUpdates();
            }
        });
        //Log GoogleApiClient connection failures
        mGooglePlacesApiClient.registerConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                Log.d("Jalvobex", "Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
            }
        });
    }

    /**
     * Set the given text in the location text view on the UI thread.
     *
     * @param carga
     */
    public void setLocationTextOnUi(final String carga) {
        // Posts the text to the UI thread, so this can be called from the worker threads;
        // mLocationTextView must already be assigned by the subclass when the runnable runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLocationTextView.setText(carga);
            }
        });
    }

    /**
     * Check if google play services is available.
     *
     * @return
     */
    private boolean checkPlayServices() {
        // Any result other than SUCCESS makes the method return false at once, while the dialog or
        // toast is posted to the UI thread and shown later.
        final int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A user-recoverable error shows the Play services dialog tagged with
                    // PLAY_SERVICES_RESOLUTION_REQUEST; other errors show a toast and record a
                    // tracking event.
                    if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                        GooglePlayServicesUtil.getErrorDialog(resultCode, BaseGoogleApiClientActivity.this,
                                PLAY_SERVICES_RESOLUTION_REQUEST).show();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.google_play_service_not_avaiable), Toast.LENGTH_LONG).show();
                        TrackingUtils.trackEvent(BaseGoogleApiClientActivity.this, "locations_interaction", "CURRENT_LOCATION", "CURRENT_LOCATION_SERVICES_NOT_INSTALLED");
                    }
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Check if GPS services are activated.
     */
    private void checkSystemLocationServices() {
        // Only the GPS provider is tested, so the prompt appears even when network-based location
        // is enabled.
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            LocationUtils.promptForEnablingGPS(this);
            TrackingUtils.trackEvent(this, "locations_interaction", "CURRENT_LOCATION", "CURRENT_LOCATION_GPS_DISABLED");
        }
    }

    /**
     * Create Location request object.
     */
    protected void createLocationRequest() {
        // Created once and reused for every later connection; only the priority is set, and the
        // other settings keep their constructor values.
        if (null == mLocationRequest) {
            mLocationRequest = new LocationRequest();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }
    }

    /**
     * Start location updates with the GoogleApi service.
     */
    protected void startLocationUpdates() {
        // A client, a connected client and a request are all required, so before the first
        // successful connection this does nothing, which lets onResume call it unconditionally.
        if (null != mGoogleApiClient && mGoogleApiClient.isConnected() && null != mLocationRequest) {
            // Both fine and coarse permissions must be granted; with only one of them granted, no
            // updates are registered and no message is shown.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            }
        }
    }

    /**
     * Stops updating location
     */
    protected void stopLocationUpdates() {
        // Does nothing when no client exists or it is disconnected, so onPause and
        // buildGoogleApiClient can call it in any state.
        if (null != mGoogleApiClient && mGoogleApiClient.isConnected()) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);

            }
        }
    }

    /**
     * Set the text on the text view to show the current address.
     */
    private void setLocation() {
        // getAddress may block on Geocoder or network work, so it runs here; it returns either an
        // address or an error message, and any non-empty string is shown, followed by
        // buildLocationObj on the UI thread, where mAddress being null marks a failure.
        Thread backgroundThread = new Thread() {
            @Override
            public void run() {
                super.run();
                final String address = getAddress();
                if (!TextUtils.isEmpty(address)) {
                    setLocationTextOnUi(address);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            buildLocationObj();
                        }
                    });
                }
            }
        };
        backgroundThread.start();
    }

    /**
     * Build Location object abstract method.
     */
    public abstract void buildLocationObj();

    /**
     * Get the address from Geocoder service. If service is not available the address is gotten from
     * google geocoding api.
     *
     * @return the address, or an error message
     */
    public String getAddress() {
        // mAddress mirrors the outcome: it holds the address on success and is null whenever the
        // returned text is an error message, so subclasses should test mAddress rather than the
        // text.
        if (mLastLocation == null) {
            mAddress = null;
            return getString(R.string.geo_location_error);
        } else {

            List<Address> addresses = getAddresses();

            // A null or empty list, including one left null by an exception in getAddresses, falls
            // back to the HTTP geocoding service.
            if (addresses != null && addresses.size() != 0) {
                Address address = addresses.get(0);

                ArrayList<String> addressFragments = new ArrayList<>();
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    addressFragments.add(address.getAddressLine(i));
                }

                String addressString;

                // For package names containing jobs or cars only the locality is used, and a null
                // locality leads setLocation to show nothing; otherwise the lines are joined with
                // the platform line separator.
                if (BaseApplication.PACKAGE_NAME.contains(JOBS) || BaseApplication.PACKAGE_NAME.contains(CARS)) {
                    addressString = address.getLocality();
                } else {
                    addressString = TextUtils.join(System.getProperty("line.separator"), addressFragments);
                }
                Log.i("Jalvobex", "Address found: " + mLocationTextView.getText());
                mAddress = addressString;
                return addressString;
            } else {
                // The Geocoder returned nothing, so the same coordinates go to the HTTP geocoding
                // endpoint; a null answer from it yields the service-not-available message.
                String stringFromGoogle = getLocationFromGoogle(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                if (stringFromGoogle == null) {
                    mAddress = null;
                    return getString(R.string.geo_location_service_not_available);
                } else {
                    mAddress = stringFromGoogle;
                    return stringFromGoogle;
                }
            }
        }
    }

    private List<Address> getAddresses() {
        // maxResults of 1 keeps only the best match; IOException and IllegalArgumentException, the
        // latter for out-of-range coordinates, are logged and leave the list null.
        Geocoder geocoder = new Geocoder(getApplicationContext());
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(
                    mLastLocation.getLatitude(),
                    mLastLocation.getLongitude(),
                    1);
        } catch (IOException ioException) {
            Log.e("Jalvobex", getString(R.string.geo_location_service_not_available), ioException);
        } catch (IllegalArgumentException illegalArgumentException) {
            Log.e("Jalvobex", getString(R.string.geo_location_service_not_available), illegalArgumentException);
        }
        return addresses;
    }

    /**
     * Get the address from google geocoding api.
     *
     * @param Latitude and longitude
     * @return the address
     */
    public String getLocationFromGoogle(double Latitude, double Longitude) {
        // Builds the latlng value with Java's default double formatting; for example 40.4 and -3.7
        // give "40.4,-3.7".
        String latLng = Latitude + "," + Longitude;
        JSONObject jsonGoogleObject = getLocationFromGoogleApi(latLng);

        // getLocationFromGoogleApi never returns null, so any failure on the way ends here as a
        // null address from getAddressFromGoogle.
        return getAddressFromGoogle(jsonGoogleObject);

    }

    /**
     * Build http url to google geocoding to get the address related to the latitude and longitude values.
     *
     * @param latLng
     * @return Json object as response to the request url.
     */
    private JSONObject getLocationFromGoogleApi(String latLng) {
        JSONObject jsonObject = null;
        // No key parameter is appended to this request; the base URL comes from getGoogleApisURL.
        final String url = getGoogleApisURL(this) + "/maps/api/geocode/json?latlng=" + latLng;
        StringBuilder jsonResults = null;
        HttpURLConnection conn = null;
        try {
            URL urlGoogle = new URL(url);
            conn = (HttpURLConnection) urlGoogle.openConnection();
            // jsonResults is created only after the connection opens, so a malformed URL or a
            // failed open leaves it null and the empty object below is returned.
            jsonResults = new StringBuilder();
            InputStream in = conn.getInputStream();
            InputStreamReader isw = new InputStreamReader(in);
            // Reads one character at a time until -1, using the reader's default charset.
            int data = isw.read();
            while (data != -1) {
                char current = (char) data;
                data = isw.read();
                jsonResults.append(current);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("Jalvobex", getString(R.string.geo_location_service_not_available), e);
        } finally {
            if (null != conn) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Starts from an empty object so the method never returns null; a body that fails to parse
        // also leaves it empty.
        jsonObject = new JSONObject();
        if (null != jsonResults) {
            try {
                jsonObject = new JSONObject(jsonResults.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * @param jsonResult
     * @return the address to the given coordinates.
     */
    private String getAddressFromGoogle(JSONObject jsonResult) {
        JSONArray jsonArray;
        // Only formatted_address of the first result is used; a missing key, an empty array or a
        // JSON error all return null.
        if (jsonResult.has("results")) {
            try {
                jsonArray = jsonResult.getJSONArray("results");
                if (jsonArray.length() > 0) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    if (jsonObject.has("formatted_address")) {
                        return jsonObject.getString("formatted_address");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Get the location(latitude and longitude) from Geolocation service
     * @param placeLocation
     */
    protected Coordinates getLocationFromPlaceID(final com.jalvobex.mobile.model.entities.v4.common.Location placeLocation) {
        // The Places client is built and connected on first use, the lookup is issued right away,
        // and the result callback runs later.
        if (mGooglePlacesApiClient == null) {
            buildGooglePlacesApiClient();
        }
        if (mGooglePlacesApiClient != null) {
            Places.GeoDataApi.getPlaceById(mGooglePlacesApiClient, placeLocation.getId())
                    .setResultCallback(new ResultCallback<PlaceBuffer>() {
                        @Override
                        public void onResult(PlaceBuffer places) {
                            // Only a successful status with at least one place sets the
                            // coordinates, stored as Double.toString strings; the buffer is
                            // released on both branches and onGettingDataFromPlaceComplete runs
                            // only on success.
                            if (places.getStatus().isSuccess() && places.getCount() > 0) {
                                final Place myPlace = places.get(0); //get(0) is used because ids are uniques
                                LatLng serverCoords = myPlace.getLatLng();
                                Coordinates coordinates = new Coordinates();
                                coordinates.setLatitude(Double.toString(serverCoords.latitude));
                                coordinates.setLongitude(Double.toString(serverCoords.longitude));
                                placeLocation.setCoordinates(coordinates);
                                places.release();
                                onGettingDataFromPlaceComplete();
                            } else {
                                //No hay resultados
                                places.release();
                                Log.e("Place by id", "Place not found");
                            }
                        }
                    });
            // Tracked when the lookup is issued, not when it completes; the label is name1 then
            // name2, which placesToLocations fills from secondary_text and main_text.
            TrackingUtils.trackEvent(getApplication(), "AUTOCOMPLETE_PLACES", placeLocation.getName1() + ", " + placeLocation.getName2(), null, null);
        }
        // Always null; callers receive the coordinates through placeLocation and the completion
        // callback.
        return null;
    }

    /**
     * Invoked after the coordinates of a place have been retrieved.
     */
    protected abstract void onGettingDataFromPlaceComplete();

    /**
     * Get the place name to the related address enter writed by the user.
     * @param address
     * @param language
     * @param countryAlpha2iso2
     * @return JSONObject response
     */
    protected JSONObject getAutocompleteFromGoogleApi(String address, String language, String countryAlpha2iso2) {
        JSONObject jsonObject = null;
        try {
            // The input is percent-encoded as UTF-8; if that fails the raw text is used, and
            // language and countryAlpha2iso2 are inserted as given.
            address = URLEncoder.encode(address, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The components filter limits predictions to one country, for example country:es.
        String url = getGoogleApisURL(this) + "/maps/api/place/autocomplete/json?input=" + address + "&key=" + getGoogleApiKey() + "&language=" + language + "&components=country:" + countryAlpha2iso2;
        StringBuilder jsonResults = null;
        HttpURLConnection conn = null;
        try {
            URL urlGoogle = new URL(url);
            conn = (HttpURLConnection) urlGoogle.openConnection();
            jsonResults = new StringBuilder();
            InputStream in = conn.getInputStream();
            InputStreamReader isw = new InputStreamReader(in);
            int data = isw.read();
            while (data != -1) {
                char current = (char) data;
                data = isw.read();
                jsonResults.append(current);
            }
            // The streams are closed only when reading finishes normally; the connection is
            // disconnected in finally in every case.
            isw.close();
            in.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (InterruptedIOException ioe) {
            ioe.printStackTrace();
        } catch (IOException e) {
            Log.e("Jalvobex", getString(R.string.geo_location_service_not_available), e);
        } finally {
            if (null != conn) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The result is never null; on any failure it is an empty object without a predictions
        // key, which placesToLocations turns into an empty list.
        jsonObject = new JSONObject();
        if (null != jsonResults) {
            try {
                jsonObject = new JSONObject(jsonResults.toString());
                Log.d("Jalvobex", jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    /**
     * @param jsonObject
     * @return list of places related to the geolocation object given.
     */
    protected ArrayList<com.jalvobex.mobile.model.entities.v4.common.Location> placesToLocations(JSONObject jsonObject) {
        ArrayList<com.jalvobex.mobile.model.entities.v4.common.Location> arrayList = new ArrayList<com.jalvobex.mobile.model.entities.v4.common.Location>();
        JSONArray jsonArray;
        if (jsonObject.has("predictions")) {
            try {
                jsonArray = jsonObject.getJSONArray("predictions");
                if (jsonArray.length() > 0) {
                    // Each usable prediction becomes one Location in response order; a
                    // JSONException part way through ends the loop but keeps the locations already
                    // added.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject location = jsonArray.getJSONObject(i);
                        // An entry is used only if it has structured_formatting, place_id and
                        // main_text. The stored id is read from place_id.
                        if (location.has("structured_formatting") && location.has("place_id")) {
                            JSONObject structured_formatting = location.getJSONObject("structured_formatting");
                            if (structured_formatting.has("main_text")) {
                                com.jalvobex.mobile.model.entities.v4.common.Location newLocation = new com.jalvobex.mobile.model.entities.v4.common.Location();
                                // main_text fills name2 and starts the display name; with
                                // secondary_text, which is also stored as name1, it becomes, for
                                // example, "Madrid, Spain".
                                newLocation.setName2(structured_formatting.getString("main_text"));
                                newLocation.setId(location.getString("place_id"));
                                newLocation.setDisplayName(structured_formatting.getString("main_text"));

                                if (structured_formatting.has("secondary_text")) {
                                    newLocation.setName1(structured_formatting.getString("secondary_text"));
                                    newLocation.setDisplayName(newLocation.getDisplayName() + ", " + structured_formatting.getString("secondary_text"));
                                }
                                // Only the first type is mapped, and only locality and
                                // transit_station; any other first type leaves the location type
                                // unset.
                                if (location.has("types")) {
                                    JSONArray types = location.getJSONArray("types");
                                    if (types != null && types.length() > 0) {
                                        if (types.get(0).equals("locality")) {
                                            newLocation.setLocationType(EnumLocationType.LOCALITY);
                                        } else if (types.get(0).equals("transit_station")) {
                                            newLocation.setLocationType(EnumLocationType.TRANSIT_STATION);
                                        }
                                    }
                                }
                                // Every parsed entry is marked as coming from the Places API,
                                // whatever its type.
                                newLocation.setType(EnumMobileListingFields.GOOGLE_PLACES_API);
                                arrayList.add(newLocation);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    /**
     * Base URL of the Google web services: the GoogleApisURL preference, or Google's own when it is
     * unset or empty.
     */
    static String getGoogleApisURL(Context context) {
        // The preferences singleton is initialised with the given context before it is read, so
        // this static helper works from any caller.
        PreferencesManager.initializeInstance(context);
        String url = PreferencesManager.getInstance().getStringValue("GoogleApisURL");
        // A null or empty preference falls back to Google's host; any other value is used as the
        // base with the paths appended directly, so it must not end in a slash.
        return (url == null || url.isEmpty()) ? "https://maps.googleapis.com" : url;
    }

    /**
     * Inform about the request time stats.
     * @param response
     */
    public abstract void trackResponseTiming(StatusResponseTiming response);
    /**
     * Get the google api key provided for configuration.
     * @return google api key
     */
    protected abstract String getGoogleApiKey();
}
