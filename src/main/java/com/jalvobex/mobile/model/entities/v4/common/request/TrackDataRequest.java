/*
 * Request body naming the opened listing, with a search ID and its position in the list. Callers
 * set the three nullable fields through setters, and Gson reads them directly.
 */
package com.jalvobex.mobile.model.entities.v4.common.request;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Body of a track-data request for a listing opened from a results list.
 */
public class TrackDataRequest implements Serializable {
    @Expose private String listingID;
    @Expose private String searchID;
    @Expose private Integer listingPosition;

    public TrackDataRequest() {
    }

    public void setListingID(String listingID) {
        this.listingID = listingID;
    }

    public void setSearchID(String searchID) {
        this.searchID = searchID;
    }

    public void setListingPosition(Integer listingPosition) {
        this.listingPosition = listingPosition;
    }
}
