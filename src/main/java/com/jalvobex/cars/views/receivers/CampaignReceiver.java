/*
 * Passes each received broadcast to the analytics campaign tracker. When the intent carries
 * extras, it then reopens the splash screen with the same data and extras.
 */
package com.jalvobex.cars.views.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.jalvobex.cars.views.activities.SplashActivity;

public class CampaignReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        new CampaignTrackingReceiver().onReceive(context, intent);

        Bundle extras = intent.getExtras();
        // Intents without extras are only tracked and launch no screen.
        if (extras != null) {
            Intent splashIntent = new Intent(context, SplashActivity.class);
            // NEW_TASK is required because a receiver's context is not an activity; CLEAR_TOP
            // closes activities above an existing splash instance in the task.
            splashIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            splashIntent.setData(intent.getData());
            splashIntent.putExtras(intent);
            context.startActivity(splashIntent);
        }
    }
}
