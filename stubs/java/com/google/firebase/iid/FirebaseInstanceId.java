// Stand-in for Firebase's FirebaseInstanceId: no Firebase here; the token is a random id made locally and kept in the app's preferences; a new one is announced to the app's services, as the library does.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Makes a new token on the first call and after deleteInstanceId, and starts with it each of
     * the app's services registered for the instance ID or the messaging event.
     */
    public synchronized String getToken() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        String token = preferences().getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences().edit().putString("token", token).apply();
            for (String action : new String[]{"com.google.firebase.INSTANCE_ID_EVENT", "com.google.firebase.MESSAGING_EVENT"}) {
                Intent event = new Intent(action).setPackage(context.getPackageName()).putExtra("token", token);
                for (ResolveInfo service : context.getPackageManager().queryIntentServices(event, 0)) {
                    context.startService(new Intent(event).setClassName(context, service.serviceInfo.name));
                }
            }
        }
        return token;
    }

    public synchronized void deleteInstanceId() throws IOException {
        preferences().edit().remove("token").apply();
    }

    private static SharedPreferences preferences() {
        return FirebaseApp.getInstance().getApplicationContext().getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
    }
}
