package com.jalvobex.views.utils;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Local values for the A/B tests listed in the debug screen. No remote config is fetched here:
 * a value set for a test is kept in the preferences under its number.
 */
public class RemoteConfigUtils {

    private static final String VALUE_KEY_PREFIX = "remote_config_test_";

    /**
     * The tests RemoteConfigTests reads, numbered from 1 in this order.
     */
    private static final List<String> TEST_TITLES = Arrays.asList(
            "image_notification_test", "recommended_score_test", "show_recommended_test");

    private RemoteConfigUtils() {
    }

    /**
     * The test's number, or 0 for a title that names no test.
     */
    public static int getTestNumber(Context context, String testTitle) {
        return TEST_TITLES.indexOf(testTitle) + 1;
    }

    public static void setRemoteConfigValue(Context context, int testNumber, String value) {
        PreferencesManager.initializeInstance(context);
        PreferencesManager.getInstance().setStringValue(VALUE_KEY_PREFIX + testNumber, value);
    }
}
