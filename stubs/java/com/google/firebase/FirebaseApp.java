// Stands in for com.google.firebase.FirebaseApp (Firebase core): the app handle that the Firebase stand-ins are asked for.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp sDefaultApp;

    private FirebaseApp() {
    }

    /**
     * Returns the one default app, made on the first call.
     */
    public static FirebaseApp initializeApp(Context context) {
        if (sDefaultApp == null) {
            sDefaultApp = new FirebaseApp();
        }
        return sDefaultApp;
    }
}
