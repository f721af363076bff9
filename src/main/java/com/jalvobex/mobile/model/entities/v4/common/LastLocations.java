package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.response.AutocompleteLocationsResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Recently used locations, one list per country ID. Persisted as a whole, so it must keep the
 * default toString that RestUtils reads the class name from.
 */
public class LastLocations implements Serializable {
    @Expose private Map<String, AutocompleteLocationsResponse> locationsMap = new HashMap<>();

    public LastLocations() {
    }

    public Map<String, AutocompleteLocationsResponse> getLocationsMap() {
        return locationsMap;
    }

    /**
     * Returns the stored list itself, so changes to it change this object. Null when the country
     * has no entry.
     */
    public List<Location> getLastLocationsByCountryID(String countryID) {
        AutocompleteLocationsResponse response = locationsMap.get(countryID);
        return response != null ? response.getLocations() : null;
    }
}
