package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Listings shared with the user, kept on the device. Persisted under the key "shared".
 */
public class Shared implements Serializable {
    @Expose private List<Listing> listings = new ArrayList<>();

    public Shared() {
    }

    /**
     * Newest first. Returns the stored list itself, so changes to it change this object.
     */
    public List<Listing> getListings() {
        return listings;
    }
}
