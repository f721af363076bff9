/*
 * Drives the location field of the filters and the radius control tied to it. The text shows a
 * location's name or a custom-area summary. Either the geolocation button or the clear button is
 * shown, depending on whether a location is present. Taps on the field and on both buttons are
 * forwarded to a FiltersLocationListener, which must be set before any tap. The radius view is
 * enabled only for a location with both a name and coordinates, and is otherwise disabled and
 * reset to zero.
 */
package com.jalvobex.views.subviews;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalvobex.mobile.model.entities.v4.common.Coordinates;
import com.jalvobex.mobile.model.entities.v4.common.Location;
import com.jalvobex.mobile.model.entities.v4.common.filter.RadiusSearchFilter;
import com.jalvobex.views.R;
import com.jalvobex.views.listeners.FiltersLocationListener;
import com.jalvobex.views.listeners.RadiusChangeListener;
import com.jalvobex.views.subviews.filters.FilterRadiusView;
import com.jalvobex.views.utils.LocationUtils;

public class LocationFilterView {

    private EditText mLocationEditText;
    private ImageView mGeolocationButton;
    private ImageView mClearLocationButton;

    private FiltersLocationListener mLocationListener;
    private FilterRadiusView mFilterRadiusView;

    /**
     * Defaults to false, so the geolocation button stays hidden until this is enabled.
     */
    private boolean mEnabledGeoLocation;

    public LocationFilterView(View view, FilterRadiusView filterRadiusView) {
        mLocationEditText = (EditText) view.findViewById(R.id.edittext_location);

        mGeolocationButton = (ImageView) view.findViewById(R.id.imageview_geolocation);
        mClearLocationButton = (ImageView) view.findViewById(R.id.imageview_clearlocation);

        mFilterRadiusView = filterRadiusView;
    }

    public void setEnabledGeoLocation(boolean enabledGeoLocation) {
        mEnabledGeoLocation = enabledGeoLocation;
    }

    public void setFilterLocationListener(FiltersLocationListener locationListener) {
        mLocationListener = locationListener;
    }

    /**
     * This and the other radius delegates call the radius view without a null check; only
     * enableDisableRadiusFilter and showFiltersRadiusView check for null.
     */
    public void setRadiusChangeListener(RadiusChangeListener mRadiusChangeListener) {
        mFilterRadiusView.setRadiusChangeListener(mRadiusChangeListener);
    }

    public View getRadiusView() {
        return mFilterRadiusView.getView();
    }

    public FilterRadiusView getFilterRadiusView() {
        return mFilterRadiusView;
    }

    public RadiusSearchFilter getRadiusSearchFilter() {
        return mFilterRadiusView.getRadiusFilter();
    }

    public void setRadiusSearchFilter(RadiusSearchFilter filter) {
        mFilterRadiusView.setFilterViewValue(filter);
    }

    public void enableDisableRadiusFilter(Location location) {
        if (mFilterRadiusView != null) {
            Coordinates coordinates = LocationUtils.getMostAccurateCoordinates(location);
            // The minimum radius is set from the location before the enable check, so it applies
            // even when the bar ends up disabled.
            mFilterRadiusView.setMinRadiusBasedOnLocation(location);
            if (!TextUtils.isEmpty(LocationUtils.getLocationName(location)) && coordinates != null) {
                mFilterRadiusView.enableDisableRangeBar(true);
                // A default radius is applied only when none is selected, so an earlier choice
                // survives a location update.
                if (mFilterRadiusView.isSelectedValueNull()) {
                    mFilterRadiusView.setDefaultValueForCurrentLocation(location);
                }
            } else {
                mFilterRadiusView.enableDisableRangeBar(false);
                mFilterRadiusView.resetRadiusToZero();
            }
        }
    }

    public void setLocationEditText(com.jalvobex.mobile.model.entities.v4.common.Location location) {
        if (location != null ) {
            // Here the button choice depends on whether the location object is null, whereas
            // updateLocationEditText decides from the text shown.
            mGeolocationButton.setVisibility(View.GONE);
            mClearLocationButton.setVisibility(View.VISIBLE);
        }else {
            mGeolocationButton.setVisibility(mEnabledGeoLocation ? View.VISIBLE : View.GONE);
            mClearLocationButton.setVisibility(View.GONE);
        }
        enableDisableRadiusFilter(location);
        setLocationText(location);
        // The three click listeners are set again on every call, replacing earlier ones.
        // updateLocationEditText does not set them, so this must run first for taps to be handled.
        setGeoLocationButtonListener();
        setClearLocationButtonListener();
        setLocationEdittextListener();
    }

    public void setDefaultRadiusValues(com.jalvobex.mobile.model.entities.v4.common.Location location) {
        mFilterRadiusView.setDefaultValueForCurrentLocation(location);
    }

    public void updateLocationEditText(com.jalvobex.mobile.model.entities.v4.common.Location location) {
        setLocationText(location);
        if (mLocationEditText.getText() != null && !TextUtils.isEmpty(mLocationEditText.getText().toString())) {
            mGeolocationButton.setVisibility(View.GONE);
            mClearLocationButton.setVisibility(View.VISIBLE);
        }else {
            mGeolocationButton.setVisibility(mEnabledGeoLocation ? View.VISIBLE : View.GONE);
            mClearLocationButton.setVisibility(View.GONE);
        }
        enableDisableRadiusFilter(location);
    }

    private void setGeoLocationButtonListener() {
        mGeolocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLocationListener.onGeoLocationClicked(mLocationEditText);
            }
        });
    }

    private void setClearLocationButtonListener() {
        mClearLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text field is not changed here, and the geolocation listener is set again
                // when its button reappears.
                mClearLocationButton.setVisibility(View.GONE);
                if (mEnabledGeoLocation) {
                    mGeolocationButton.setVisibility(View.VISIBLE);
                    setGeoLocationButtonListener();
                }
                mLocationListener.onClearLocationClicked();
            }
        });
    }

    private void setLocationEdittextListener() {
        mLocationEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLocationListener.onLocationClicked();
            }
        });
    }

    private void setLocationText(com.jalvobex.mobile.model.entities.v4.common.Location location) {
        // A custom-area location shows a fixed summary string instead of its name.
        if (LocationUtils.locationHasCustomAreaSelected(location)) {
            mLocationEditText.setText(mLocationEditText.getContext().getString(R.string.map_custom_area_summary));
        } else {
            mLocationEditText.setText(LocationUtils.getLocationName(location));
        }
    }

    public void showFiltersRadiusView(boolean show) {
        if (mFilterRadiusView != null) {
            mFilterRadiusView.showRadiusView(show);
        }
    }
}
