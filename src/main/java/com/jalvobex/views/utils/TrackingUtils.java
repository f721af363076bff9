package com.jalvobex.views.utils;

import android.content.Context;
import android.util.Log;

import com.exelate.sdk.ExelateReporter;
import com.google.gson.Gson;
import com.jalvobex.mobile.model.entities.v4.common.GATrackingEvent;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;

import java.util.Map;

/**
 * Analytics calls of the views. No analytics service is reached from here: each event is only
 * written to the log.
 */
public class TrackingUtils {

    private static final String TAG = "Tracking";

    private TrackingUtils() {
    }

    public static void trackScreen(Context context, String screenName) {
        Log.d(TAG, "screen " + screenName);
    }

    public static void trackEvent(Context context, String category, String action, String label) {
        trackEvent(context, category, action, label, null);
    }

    public static void trackEvent(Context context, String category, String action, String label, Long value) {
        Log.d(TAG, "event " + category + " / " + action + " / " + label + " / " + value);
    }

    public static void trackTimingEvent(Context context, StatusResponseTiming timing) {
        Log.d(TAG, "timing " + new Gson().toJson(timing));
    }

    /**
     * Sends the listing's click event; the listing must carry one.
     */
    public static void trackClickEvent(Context context, Listing listing) {
        trackListingEvent(context, listing.getGaTracking().getClickEvent());
    }

    /**
     * Sends the listing's view event; the listing must carry one.
     */
    public static void trackViewEvent(Context context, Listing listing) {
        trackListingEvent(context, listing.getGaTracking().getViewEvent());
    }

    public static void trackExelateEvent(Context context, Map<String, String> keyValues) {
        ExelateReporter.report(context, keyValues, null);
    }

    private static void trackListingEvent(Context context, GATrackingEvent event) {
        trackEvent(context, event.getCategory(), event.getAction(), event.getLabel(), event.getValue());
    }
}
