// Stands in for com.google.firebase.functions.FirebaseFunctions (Firebase Cloud Functions client).
package com.google.firebase.functions;

import com.google.firebase.FirebaseApp;

public class FirebaseFunctions {

    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    private FirebaseFunctions() {
    }

    /**
     * Ignores the app; the library keeps an instance per app.
     */
    public static FirebaseFunctions getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}
