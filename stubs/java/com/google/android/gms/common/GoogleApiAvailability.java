// Stand-in for Google Play services' GoogleApiAvailability: no Play services here; always reports them available.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /**
     * No error here can be resolved by the user, so callers never ask for the error dialog.
     */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    /**
     * There is no resolution dialog here: returns null.
     */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return null;
    }
}
