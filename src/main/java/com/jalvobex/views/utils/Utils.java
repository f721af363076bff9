package com.jalvobex.views.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalvobex.views.application.BaseApplication;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Device and app values for the request headers, and small helpers for the views. Everything that
 * needs a context uses the application's.
 */
public class Utils {

    private static final String PLATFORM = "Android";
    private static final String VERSION_WS = "4";
    private static final String INSTALLATION_ID_KEY = "installation_id";

    private Utils() {
    }

    /**
     * The same for every install on one device: a name-based UUID of the build's fields.
     */
    public static String getUniquePseudoID() {
        String buildFields = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT;
        return UUID.nameUUIDFromBytes(buildFields.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * A random UUID made on the first call and kept in the preferences, so it lasts until the app
     * is removed.
     */
    public static String getInstallationID() {
        PreferencesManager.initializeInstance(BaseApplication.getAppContext());
        String installationId = PreferencesManager.getInstance().getStringValue(INSTALLATION_ID_KEY);
        if (installationId == null) {
            installationId = UUID.randomUUID().toString();
            PreferencesManager.getInstance().setStringValue(INSTALLATION_ID_KEY, installationId);
        }
        return installationId;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getPlatform() {
        return PLATFORM;
    }

    /**
     * The installed app's version code as text, e.g. "424".
     */
    public static String getVersionCode() {
        Context context = BaseApplication.getAppContext();
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /**
     * Version of the listings web service API the app speaks.
     */
    public static String getVersionWS() {
        return VERSION_WS;
    }

    public static String getVersionOS() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The current time in UTC as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDateFormatted() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * One-way: the SHA-256 digest of the UTF-8 text as lowercase hex, so equal texts give equal
     * results.
     */
    public static String encryptString(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Does nothing when no view of the activity has the focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View focusedView = activity.getCurrentFocus();
        if (focusedView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }
}
