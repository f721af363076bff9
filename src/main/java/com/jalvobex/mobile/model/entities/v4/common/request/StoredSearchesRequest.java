package com.jalvobex.mobile.model.entities.v4.common.request;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileStoredAction;

import java.io.Serializable;

/**
 * Body of a stored-searches request.
 */
public class StoredSearchesRequest implements Serializable {
    @Expose private EnumMobileStoredAction action;

    public StoredSearchesRequest() {
    }

    public void setAction(EnumMobileStoredAction action) {
        this.action = action;
    }
}
