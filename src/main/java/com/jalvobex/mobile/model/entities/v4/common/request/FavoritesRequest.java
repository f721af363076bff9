package com.jalvobex.mobile.model.entities.v4.common.request;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileStoredAction;

import java.io.Serializable;

/**
 * Body of a favorites request. GET sends no listing; ADD and REMOVE send the listing concerned.
 */
public class FavoritesRequest implements Serializable {
    @Expose private EnumMobileStoredAction action;
    @Expose private Listing listing;

    public FavoritesRequest() {
    }

    public void setAction(EnumMobileStoredAction action) {
        this.action = action;
    }

    public void setListing(Listing listing) {
        this.listing = listing;
    }
}
