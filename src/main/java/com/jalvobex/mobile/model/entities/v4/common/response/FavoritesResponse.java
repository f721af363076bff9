/*
 * Answer to a favorites call, made of a status, the action it answers and the resulting favorite
 * listings. Only status can be set in code. action and favorites come only from the JSON and are
 * null when it lacks them, so callers must check before iterating.
 */
package com.jalvobex.mobile.model.entities.v4.common.response;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileStoredAction;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to a favorites request. The action echoes the request's action.
 */
public class FavoritesResponse implements Serializable {
    @Expose private Status status;
    @Expose private EnumMobileStoredAction action;
    @Expose private List<Listing> favorites;

    public FavoritesResponse() {
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public EnumMobileStoredAction getAction() {
        return action;
    }

    public List<Listing> getFavorites() {
        return favorites;
    }
}
