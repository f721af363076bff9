/*
 * Binds one item of the listing images carousel, which shows either the listing photo or a map.
 * The adapter picks the mode with setMapVisibility, which keeps one of the two views visible and
 * hides the other. For map items, loadMap requests the map asynchronously and drops a marker once
 * the map is ready.
 */
package com.jalvobex.views.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jalvobex.mobile.model.entities.v4.common.Coordinates;
import com.jalvobex.views.R;
import com.jalvobex.views.utils.LocationUtils;

/**
 * Item of the listing images carousel: a photo, or a map of the listing's place.
 */
public class ImageViewHolder extends RecyclerView.ViewHolder {

    public ImageView mListingImage;
    private MapView mMapView;
    private Context mContext;

    public ImageViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        // Both views are looked up once here and reused each time the holder is rebound.
        mListingImage = (ImageView) itemView.findViewById(R.id.imageview_listingitem_mainphoto);
        mMapView = (MapView) itemView.findViewById(R.id.mapView_listingitem_staticMap);
    }

    /**
     * Shows the map instead of the photo, or the photo instead of the map.
     */
    public void setMapVisibility(boolean visible) {
        mMapView.setVisibility(visible ? View.VISIBLE : View.GONE);
        mListingImage.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Puts a marker on the coordinates. Without Play services or without usable coordinates the map
     * stays empty.
     */
    public void loadMap(final Context context, final Coordinates coordinates) {
        // Any result other than SUCCESS skips all map setup, so the map view stays blank.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
            // The map view's lifecycle is started with no saved state before the map is requested.
            mMapView.onCreate(null);
            mMapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // A null conversion result leaves the map without a marker and with the camera
                    // untouched.
                    LatLng latLng = LocationUtils.getLatLngFromCoordinates(coordinates);
                    if (googleMap != null && latLng != null) {
                        MapsInitializer.initialize(context.getApplicationContext());
                        googleMap.addMarker(new MarkerOptions().position(latLng));
                        // The camera jumps to the marker at zoom 15 without animating.
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                    }
                }
            });
        }
    }
}
