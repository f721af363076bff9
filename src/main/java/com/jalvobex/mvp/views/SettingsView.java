package com.jalvobex.mvp.views;

import com.jalvobex.mobile.model.entities.v4.common.Country;

import java.util.ArrayList;

/**
 * Screen that lets the user choose a country.
 */
public interface SettingsView extends MVPView {

    void onCountriesReceived(ArrayList<Country> countries);

    /**
     * The configuration of the selected country has arrived.
     */
    void onConfigurationReceived();
}
