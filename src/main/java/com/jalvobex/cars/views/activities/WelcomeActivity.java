/*
 * Tells the shared welcome screen which activity opens notification settings here.
 */
package com.jalvobex.cars.views.activities;

import com.jalvobex.views.activities.BaseWelcomeActivity;

public class WelcomeActivity extends BaseWelcomeActivity {
    @Override
    protected Class getNotificationSettingsActivity() {
        return NotificationSettingsActivity.class;
    }
}
