package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Listings the user has discarded, kept on the device. Persisted under the key "discarded".
 */
public class Discarded implements Serializable {
    @Expose private List<String> listingIDs = new ArrayList<>();

    public Discarded() {
    }

    /**
     * The partner listing IDs. Returns the stored list itself, so changes to it change this object.
     */
    public List<String> getListingIDs() {
        return listingIDs;
    }
}
