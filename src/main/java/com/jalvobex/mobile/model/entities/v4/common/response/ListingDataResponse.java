package com.jalvobex.mobile.model.entities.v4.common.response;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.Status;

import java.io.Serializable;

/**
 * Answer to a listing-data request.
 */
public class ListingDataResponse implements Serializable {
    @Expose private Status status;
    /**
     * The listing asked for, with its similar listings in the partner listing.
     */
    @Expose private Listing listing;

    public ListingDataResponse() {
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Listing getListing() {
        return listing;
    }
}
