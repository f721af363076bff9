package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Analytics events sent when a listing or service link is clicked or viewed. Either event may be
 * null.
 */
public class GATracking implements Serializable {
    @Expose private GATrackingEvent clickEvent;
    @Expose private GATrackingEvent viewEvent;

    public GATracking() {
    }

    public GATrackingEvent getClickEvent() {
        return clickEvent;
    }

    public GATrackingEvent getViewEvent() {
        return viewEvent;
    }
}
