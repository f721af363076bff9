// Stands in for com.google.firebase.FirebaseApp (Firebase core): the app handle that the Firebase stand-ins are asked for.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseApp {

    private static FirebaseApp sDefaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Makes the default app for the application's context. As the library does when it starts, the
     * instance ID then makes its token, if it has none yet.
     */
    public static FirebaseApp initializeApp(Context context) {
        sDefaultApp = new FirebaseApp(context);
        FirebaseInstanceId.getInstance().getToken();
        return sDefaultApp;
    }

    public static FirebaseApp getInstance() {
        return sDefaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
