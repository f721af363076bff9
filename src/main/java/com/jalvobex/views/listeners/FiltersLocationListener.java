package com.jalvobex.views.listeners;

import android.widget.EditText;

/**
 * Clicks on the location field of the filters and on its geolocation and clear buttons.
 */
public interface FiltersLocationListener {

    void onGeoLocationClicked(EditText locationEt);

    void onLocationClicked();

    void onClearLocationClicked();
}
