package com.jalvobex.mobile.model.entities.v4.common.configuration;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Settings of the saved searches list.
 */
public class SavedSearchesConfiguration implements Serializable {
    /**
     * Number of saved searches from which reaching the limit is tracked.
     */
    @Expose private Integer trackingNumber;

    public SavedSearchesConfiguration() {
    }

    public Integer getTrackingNumber() {
        return trackingNumber;
    }
}
