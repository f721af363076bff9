// Stands in for com.google.firebase.functions.FirebaseFunctionsException (Firebase Cloud Functions client).
package com.google.firebase.functions;

public class FirebaseFunctionsException extends Exception {

    public enum Code {
        /**
         * Only UNAVAILABLE here; the library's Code has many more, like NOT_FOUND.
         */
        UNAVAILABLE
    }

    private final Code mCode;
    private final Object mDetails;

    FirebaseFunctionsException(String message, Code code, Object details) {
        super(message);
        mCode = code;
        mDetails = details;
    }

    public Code getCode() {
        return mCode;
    }

    public Object getDetails() {
        return mDetails;
    }
}
