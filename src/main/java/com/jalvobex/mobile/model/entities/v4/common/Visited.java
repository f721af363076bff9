package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Listings the user has opened, kept on the device. Persisted under the key "visited".
 */
public class Visited implements Serializable {
    @Expose private List<String> listingIDs = new ArrayList<>();

    public Visited() {
    }

    /**
     * The partner listing IDs. Returns the stored list itself, so changes to it change this object.
     */
    public List<String> getListingIDs() {
        return listingIDs;
    }
}
