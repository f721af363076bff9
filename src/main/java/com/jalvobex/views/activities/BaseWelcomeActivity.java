/*
 * Shows the welcome screen with two buttons. One opens the notification settings screen that each
 * subclass names, and the other only closes. Both buttons finish this activity, so pressing back
 * from the settings screen does not return to the welcome screen.
 */
package com.jalvobex.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvobex.views.R;

/**
 * Greets a user who has just created an account and offers the notification settings.
 */
public abstract class BaseWelcomeActivity extends BaseActionBarActivity {

    /**
     * Read on each click rather than in onCreate, so a subclass may return a different class over
     * time.
     */
    protected abstract Class getNotificationSettingsActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null and
        // setting the listeners throws.
        setContentView(R.layout.activity_welcome);
        findViewById(R.id.button_welcome_notifications).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BaseWelcomeActivity.this, getNotificationSettingsActivity()));
                finish();
            }
        });
        findViewById(R.id.button_welcome_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
