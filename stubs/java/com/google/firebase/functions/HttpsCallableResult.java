// Stands in for com.google.firebase.functions.HttpsCallableResult (Firebase Cloud Functions client).
package com.google.firebase.functions;

public class HttpsCallableResult {

    private final Object mData;

    HttpsCallableResult(Object data) {
        mData = data;
    }

    public Object getData() {
        return mData;
    }
}
