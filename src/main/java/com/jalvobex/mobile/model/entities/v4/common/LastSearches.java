package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The recent searches kept on the device, for all countries together. Persisted as "lastSearches".
 */
public class LastSearches implements Serializable {
    @Expose private List<SavedSearch> lastSearches = new ArrayList<>();

    public LastSearches() {
    }

    /**
     * The stored list itself, newest first, so changes to it change this object.
     */
    public List<SavedSearch> getLastSearches() {
        return lastSearches;
    }

    /**
     * Returns a new list, never null, with the searches whose country id equals countryId, in
     * stored order.
     */
    public List<SavedSearch> getLastSearchesForCountry(String countryId) {
        List<SavedSearch> result = new ArrayList<>();
        if (lastSearches != null) {
            for (SavedSearch search : lastSearches) {
                if (search.getCountryId() != null && search.getCountryId().equals(countryId)) {
                    result.add(search);
                }
            }
        }
        return result;
    }
}
