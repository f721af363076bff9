/*
 * Answer to a my-listings call, made of a status, the EnumListingAction it answers and a list of
 * listings. The action tells a GET_USER_LISTINGS reply apart from a POST_LISTING, UPDATE_LISTING
 * or DELETE_LISTING one. listings has no initializer, so it is null when the JSON omits it.
 */
package com.jalvobex.mobile.model.entities.v4.common.response;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.enums.EnumListingAction;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to a my-listings request. The action echoes the request's action.
 */
public class MyListingsResponse implements Serializable {
    @Expose private Status status;
    @Expose private EnumListingAction action;
    @Expose private List<Listing> listings;

    public MyListingsResponse() {
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public EnumListingAction getAction() {
        return action;
    }

    public List<Listing> getListings() {
        return listings;
    }
}
