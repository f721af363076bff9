package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A country the app serves, with its locale and display settings.
 */
public class Country implements Serializable {
    @Expose private String countryID;
    @Expose private String countryName;
    /**
     * In the form "ll_CC", for example "es_ES".
     */
    @Expose private String locale;
    @Expose private String domain;
    @Expose private String[] otherDomains;
    @Expose private String currencySymbol;
    /**
     * A DecimalFormat pattern for prices, or null to show the raw number followed by the symbol.
     */
    @Expose private String currencyFormatter;
    @Expose private String distanceSymbol;

    public Country() {
    }

    public String getCountryID() {
        return countryID;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getLocale() {
        return locale;
    }

    public String getDomain() {
        return domain;
    }

    public String[] getOtherDomains() {
        return otherDomains;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getCurrencyFormatter() {
        return currencyFormatter;
    }

    public String getDistanceSymbol() {
        return distanceSymbol;
    }
}
