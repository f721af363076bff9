/*
 * Shows a map with a marker at the selected location and, when a radius is selected, a translucent
 * circle of that many kilometres around it. The location and radius filter come from the fragment
 * arguments when the view is created. buildMap then asks the MapView for its GoogleMap, but only
 * if Play Services report success. The marker, circle and camera are set once the map-ready
 * callback fires. The host calls updateLocation to redraw at a new position and updateMapRadius to
 * resize the circle, refit the camera and expand or collapse the map container. The lifecycle
 * callbacks pass each event on to the MapView.
 */
package com.jalvobex.views.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.SphericalUtil;
import com.jalvobex.mobile.model.entities.v4.common.Coordinates;
import com.jalvobex.mobile.model.entities.v4.common.Location;
import com.jalvobex.mobile.model.entities.v4.common.filter.RadiusSearchFilter;
import com.jalvobex.views.R;
import com.jalvobex.views.utils.LocationUtils;
import com.jalvobex.views.utils.UI.AnimationUtils;

public class MapRadiusFragment extends Fragment {

    // Google Maps
    private MapView mMapView;
    /**
     * Set only inside onMapReady, so it stays null until the asynchronous map callback has run.
     */
    private GoogleMap mGoogleMap;
    /**
     * The marker and circle drawn last are kept so updateLocation can remove them before drawing
     * again.
     */
    private Marker mMarker;
    private Circle mCircle;
    /**
     * True while the collapse animation runs, so updateMapRadius does not start a second collapse
     * on top of it.
     */
    private boolean isCollapsingMap;

    /**
     * Metres per kilometre: the filter's selection is in kilometres, so a selection of 5 becomes a
     * 5000 m circle.
     */
    private static final int KILOMETER = 1000;

    /**
     * Read again on each getLatLngFromLocation call, so a later updateLocation changes what the
     * next map callback draws.
     */
    private Location mLocation;

    private RadiusSearchFilter mRadiusSearchFilter;
    /**
     * Null until onCreateView runs, so showMap, hideMap and updateMapRadius do nothing before the
     * view exists.
     */
    private View mMapContainer;

    /**
     * Both values are stored as serializable arguments under the keys that
     * getInitialValuesFromArguments reads back, so they survive the fragment being recreated.
     */
    public static MapRadiusFragment newInstance(Location location, RadiusSearchFilter radiusSearchFilter) {
        MapRadiusFragment mapRadiusFragment = new MapRadiusFragment();
        Bundle args = new Bundle();
        args.putSerializable("selected_location", location);
        args.putSerializable("selected_radius", radiusSearchFilter);
        mapRadiusFragment.setArguments(args);
        return mapRadiusFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_map_radius, container, false);
        // Arguments are read before buildMap because the map-ready callback needs both the
        // location and the radius filter.
        getInitialValuesFromArguments();
        mMapContainer = v.findViewById(R.id.linearlayout_radius_map_fragment);
        // Gets the MapView from the XML layout and creates it
        mMapView = (MapView) v.findViewById(R.id.mapView_map_radius);
        // The MapView must get onCreate with the saved state before getMapAsync is called on it.
        mMapView.onCreate(savedInstanceState);
        buildMap();
        return v;
    }

    private void buildMap() {
        // Gets to GoogleMap from the MapView and does initialization stuff
        try {
            // A failed initialization is only printed; the map request below still goes ahead.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        getMapWithLocation();
    }

    private void getMapWithLocation() {
        // Without Play Services no map is requested, so no marker, circle or camera move ever
        // happens.
        if (checkPlayServices()) {
            mMapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mGoogleMap = googleMap;
                    // Computed from mLocation when the callback fires, not when the map was
                    // requested.
                    final LatLng latLng = getLatLngFromLocation();
                    if (latLng != null) {
                        addLocationMarker(latLng);
                        // With a radius selected the camera opens at zoom 10 so the circle fits;
                        // otherwise it opens at street-level zoom 15.
                        if (mRadiusSearchFilter.getSel() != null) {
                            buildCircleForRadius(latLng);
                            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10));
                        } else {
                            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs every lifecycle event passed on by hand; the other overrides below do the
        // same.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    public void showMap() {
        if (mMapContainer != null) {
            AnimationUtils.expand(mMapContainer, 100);
        }
    }

    public void hideMap() {
        if (mMapContainer != null) {
            // The collapse runs over 200 and the expand over 100; only the collapse gets a
            // listener, which keeps isCollapsingMap up to date.
            AnimationUtils.collapse(mMapContainer, getAnimationListener(), 200);
        }
    }

    private Animation.AnimationListener getAnimationListener() {
        return new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isCollapsingMap = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isCollapsingMap = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        };
    }

    /**
     * A null location is stored but nothing is redrawn, so the old marker and circle stay.
     * Otherwise both are removed, and buildMap requests the map again so onMapReady draws at the
     * new position.
     */
    public void updateLocation(Location location) {
        this.mLocation = location;
        if (location != null) {
            removeCircleAndMarkerFromPreviousLocation();
            buildMap();
        }
    }

    public void updateMapRadius(RadiusSearchFilter radiusSearchFilter) {
        this.mRadiusSearchFilter = radiusSearchFilter;
        if (mMapContainer == null) {
            return;
        }
        // A radius of 0, or none as onMapReady reads it, means no radius, so the map is collapsed
        // instead of a circle being drawn.
        if (radiusSearchFilter.getSel() == null || radiusSearchFilter.getSel() == 0) {
            // The map collapses only if it is visible and not already collapsing, so repeated zero
            // selections do not restart the animation.
            if (mMapContainer.getVisibility() == View.VISIBLE && !isCollapsingMap) {
                hideMap();
            }
            return;
        } else if (mMapContainer.getVisibility() == View.GONE) {
            showMap();
        }
        // mCircle exists only after onMapReady drew it with a radius. Until then the new filter is
        // only stored, and onMapReady uses it later.
        if (mMapView != null && mCircle != null) {
            final int radiusInMeters = radiusSearchFilter.getSel() * KILOMETER;
            mCircle.setRadius(radiusInMeters);
            LatLng markerPosition = getLatLngFromLocation();
            // Moving r·√2 to the south-west (225°) and north-east (45°) gives the corners of a
            // square with half-side r, so the circle fits the bounds. For r = 5000 m, each corner
            // is about 7071 m away.
            LatLng southWest = SphericalUtil.computeOffset(markerPosition, radiusInMeters * Math.sqrt(2.0), 225);
            LatLng northEast = SphericalUtil.computeOffset(markerPosition, radiusInMeters * Math.sqrt(2.0), 45);
            LatLngBounds latLngBounds = new LatLngBounds(southWest, northEast);
            try {
                // A bounds-only camera update throws IllegalStateException if the map has not been
                // laid out yet. The fallback gives an explicit size instead: the screen width
                // minus 16dp, a height of 200dp, and the same 18 px padding.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 18);
                mGoogleMap.moveCamera(cameraUpdate);
            } catch (IllegalStateException e) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds,
                        getResources().getDisplayMetrics().widthPixels - Math.round(convertDpToPixel(16, getContext())),
                        Math.round(convertDpToPixel(200, getContext())),
                        18);
                mGoogleMap.moveCamera(cameraUpdate);
            }
        }
    }

    /**
     * Scales by density against the 160 dpi baseline, so 16dp on a 480 dpi screen gives 16 × 3 =
     * 48 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    private void getInitialValuesFromArguments() {
        Bundle arguments = getArguments();
        // Without arguments both fields keep their current values, which can be null.
        if (arguments != null) {
            mLocation = (Location) arguments.getSerializable("selected_location");
            mRadiusSearchFilter = (RadiusSearchFilter) arguments.getSerializable("selected_radius");
        }
    }

    private LatLng getLatLngFromLocation() {
        // LocationUtils chooses the coordinates; a null result gives a null LatLng, and onMapReady
        // then draws nothing. The coordinates are strings, and parseDouble throws
        // NumberFormatException on text that is not a number.
        Coordinates coordinates = LocationUtils.getMostAccurateCoordinates(mLocation);
        return coordinates != null ? new LatLng(Double.parseDouble(coordinates.getLatitude()),
                Double.parseDouble(coordinates.getLongitude())) : null;
    }

    private void addLocationMarker(LatLng latLng) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng).title(getResources().getString(R.string.my_location_map_text));
        // The returned marker is kept so it can be removed when the location changes.
        mMarker = mGoogleMap.addMarker(markerOptions);
    }

    private void buildCircleForRadius(LatLng latLng) {
        // The radius is in metres. The outline is drawn 2 px wide in the primary colour, over a
        // translucent fill.
        CircleOptions circleOptions = new CircleOptions()
                .center(latLng)
                .radius(mRadiusSearchFilter.getSel() * KILOMETER)
                .strokeColor(ContextCompat.getColor(getContext(), R.color.primary))
                .strokeWidth(2)
                .fillColor(ContextCompat.getColor(getContext(), R.color.primary_translucent));
        mCircle = mGoogleMap.addCircle(circleOptions);
    }

    /**
     * Removes the shapes from the map but leaves the fields pointing at them.
     */
    private void removeCircleAndMarkerFromPreviousLocation() {
        if (mCircle != null) {
            mCircle.remove();
        }
        if (mMarker != null) {
            mMarker.remove();
        }
    }

    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(getContext());
        // Only SUCCESS counts; any other status, including ones the user could resolve, leaves the
        // map empty.
        return result == ConnectionResult.SUCCESS;
    }
}
