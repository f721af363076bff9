package com.jalvobex.mobile.model.entities.v4.common.configuration;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Settings of the favorites list.
 */
public class FavoritesConfiguration implements Serializable {
    /**
     * Number of favorites from which reaching the limit is tracked.
     */
    @Expose private Integer trackingNumber;

    public FavoritesConfiguration() {
    }

    public Integer getTrackingNumber() {
        return trackingNumber;
    }
}
