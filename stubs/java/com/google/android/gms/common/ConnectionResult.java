// Stand-in for Google Play services' ConnectionResult: the outcome of a connection, by code.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * No message comes with a result here.
     */
    public String getErrorMessage() {
        return null;
    }
}
