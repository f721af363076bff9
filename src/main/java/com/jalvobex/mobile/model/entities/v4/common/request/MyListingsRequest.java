package com.jalvobex.mobile.model.entities.v4.common.request;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.User;
import com.jalvobex.mobile.model.entities.v4.enums.EnumListingAction;

import java.io.Serializable;

/**
 * Body of a my-listings request: the user's listings to get, or one listing to post, update or
 * delete.
 */
public class MyListingsRequest implements Serializable {
    @Expose private EnumListingAction action;
    @Expose private User user;
    @Expose private Listing listing;

    public MyListingsRequest() {
    }

    public void setAction(EnumListingAction action) {
        this.action = action;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setListing(Listing listing) {
        this.listing = listing;
    }
}
