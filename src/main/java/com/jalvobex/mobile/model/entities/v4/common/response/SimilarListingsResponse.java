/*
 * Answer to a similar-listings call: a status that can be set and the similar listings, which only
 * Gson fills. With no initializer, the list is null when the JSON has no listings field.
 */
package com.jalvobex.mobile.model.entities.v4.common.response;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.Status;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to a similar-listings request.
 */
public class SimilarListingsResponse implements Serializable {
    @Expose private Status status;
    @Expose private List<Listing> listings;

    public SimilarListingsResponse() {
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public List<Listing> getListings() {
        return listings;
    }
}
