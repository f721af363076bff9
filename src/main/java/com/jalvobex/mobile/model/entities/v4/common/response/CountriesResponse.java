/*
 * Server answer listing countries, plus two country IDs used to pick one: the choice kept locally
 * and the server's fallback. Only status and countrySelected have setters. The country list and
 * the default come from deserialization alone.
 */
package com.jalvobex.mobile.model.entities.v4.common.response;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.Country;
import com.jalvobex.mobile.model.entities.v4.common.Status;

import java.io.Serializable;
import java.util.List;

/**
 * Available countries. countrySelected is the country ID the user chose, kept locally;
 * countryDefault is the server's fallback country ID.
 */
public class CountriesResponse implements Serializable {
    @Expose private Status status;
    @Expose private List<Country> countries;
    @Expose private String countrySelected;
    @Expose private String countryDefault;

    public CountriesResponse() {
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public String getCountrySelected() {
        return countrySelected;
    }

    /**
     * Overwrites any value read from JSON; null means no choice is recorded.
     */
    public void setCountrySelected(String countrySelected) {
        this.countrySelected = countrySelected;
    }

    public String getCountryDefault() {
        return countryDefault;
    }
}
