package com.jalvobex.views.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Opens other apps, their store pages and web pages.
 */
public class OpenApplication {

    private OpenApplication() {
    }

    /**
     * Starts the app's launcher activity; throws when the app has none, e.g. when it is not
     * installed.
     */
    public static void openAppIfInstalled(Context context, String packageName) throws PackageManager.NameNotFoundException {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            throw new PackageManager.NameNotFoundException(packageName);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the app's page in the Play Store app, or on the Play Store web site when no store app is
     * there.
     */
    public static void openGooglePlayEntry(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            openURLInBrowser(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openURLInBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
