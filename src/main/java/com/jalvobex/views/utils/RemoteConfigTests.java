package com.jalvobex.views.utils;

import android.content.Context;

/**
 * The A/B tests the app reads. No remote config is fetched here, so every test reports its default
 * group, the one without the change.
 */
public class RemoteConfigTests {

    private RemoteConfigTests() {
    }

    /**
     * Whether push notifications show the listing's image.
     */
    public static boolean getImageNotificationTest(Context context) {
        return false;
    }

    /**
     * Whether listing clicks send the seconds the listing was viewed, for the recommended score.
     */
    public static boolean getRecommendedScoreTest(Context context) {
        return false;
    }

    /**
     * Whether recommended listings are shown.
     */
    public static boolean getShowRecommendedTest(Context context) {
        return false;
    }
}
