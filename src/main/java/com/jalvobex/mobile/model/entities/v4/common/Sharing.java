package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Listings the user has shared, kept on the device. Persisted under the key "sharing".
 */
public class Sharing implements Serializable {
    @Expose private List<Listing> listings = new ArrayList<>();

    public Sharing() {
    }

    /**
     * Newest first. Returns the stored list itself, so changes to it change this object.
     */
    public List<Listing> getListings() {
        return listings;
    }
}
