package com.jalvobex.views.utils;

import com.jalvobex.views.listeners.ShortenUrlListener;

/**
 * Links for sharing listings.
 */
public class UtilsDeeplink {

    private UtilsDeeplink() {
    }

    /**
     * No URL shortening service is reachable here, so the listener gets the share URL itself as the
     * short one, straight away.
     */
    public static void shortenUrl(String url, ShortenUrlListener listener) {
        listener.shortenUrlStarted();
        listener.shortenUrlFinished(url);
    }
}
