// Stands in for com.google.firebase.functions.HttpsCallableReference (Firebase Cloud Functions client): no Cloud Functions can be reached here.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HttpsCallableReference {

    private final String mName;

    HttpsCallableReference(String name) {
        mName = name;
    }

    /**
     * Fails at once with UNAVAILABLE, as a call does when the functions server cannot be reached.
     */
    public Task<HttpsCallableResult> call(Object data) {
        return Tasks.forException(new FirebaseFunctionsException(mName + " is not reachable here",
                FirebaseFunctionsException.Code.UNAVAILABLE, null));
    }
}
