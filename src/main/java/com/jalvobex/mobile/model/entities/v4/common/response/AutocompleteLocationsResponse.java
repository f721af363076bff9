/*
 * Response holding a status and a list of location suggestions.
 */
package com.jalvobex.mobile.model.entities.v4.common.response;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.Location;
import com.jalvobex.mobile.model.entities.v4.common.Status;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Location suggestions. The list starts empty, so callers can add to a new instance.
 */
public class AutocompleteLocationsResponse implements Serializable {
    @Expose private Status status;
    /**
     * Initialized here, so the list is non-null for an instance built in code or read from JSON
     * that lacks the field. getLocations returns this very list, so adding to it changes the
     * response.
     */
    @Expose private List<Location> locations = new ArrayList<>();

    public AutocompleteLocationsResponse() {
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public List<Location> getLocations() {
        return locations;
    }
}
