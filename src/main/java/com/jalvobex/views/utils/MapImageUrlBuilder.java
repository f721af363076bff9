package com.jalvobex.views.utils;

import android.content.Context;

/**
 * Sizes for the listings' map images.
 */
public class MapImageUrlBuilder {

    private MapImageUrlBuilder() {
    }

    /**
     * The screen's width in pixels.
     */
    public static int getDeviceScreenWidh(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
