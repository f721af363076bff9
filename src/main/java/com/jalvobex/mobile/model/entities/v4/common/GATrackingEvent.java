/*
 * Holds one analytics event as Gson reads it: a category, action and label, plus an optional
 * number. Each field stays null when absent, and there are no setters.
 */
package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GATrackingEvent implements Serializable {
    @Expose private String category;
    @Expose private String action;
    @Expose private String label;
    /**
     * Boxed, so a missing value stays null rather than becoming 0.
     */
    @Expose private Long value;

    public GATrackingEvent() {
    }

    public String getCategory() {
        return category;
    }

    public String getAction() {
        return action;
    }

    public String getLabel() {
        return label;
    }

    public Long getValue() {
        return value;
    }
}
