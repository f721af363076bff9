package com.jalvobex.mobile.model.entities.v4.common.configuration;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Rules for when to ask the user to rate the app: once enabled, after so many searches or so many
 * favorites added, and again no sooner than so many days after the user put it off.
 */
public class RateAppConfiguration implements Serializable {
    @Expose private boolean enabled;
    @Expose private int searchesBeforeAsking;
    @Expose private int favoritesBeforeAsking;
    @Expose private int daysBetweenRequests;

    public RateAppConfiguration() {
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getSearchesBeforeAsking() {
        return searchesBeforeAsking;
    }

    public int getFavoritesBeforeAsking() {
        return favoritesBeforeAsking;
    }

    public int getDaysBetweenRequests() {
        return daysBetweenRequests;
    }
}
