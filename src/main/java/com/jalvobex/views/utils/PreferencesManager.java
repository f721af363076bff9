package com.jalvobex.views.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One shared preferences file for the app's flags and counters. initializeInstance must run
 * before the first getInstance.
 */
public class PreferencesManager {

    private static final String PREFERENCES_NAME = "jalvobex_preferences";

    private static PreferencesManager sInstance;

    private final SharedPreferences mPreferences;

    private PreferencesManager(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call makes the instance; later calls keep it.
     */
    public static synchronized void initializeInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PreferencesManager(context.getApplicationContext());
        }
    }

    public static synchronized PreferencesManager getInstance() {
        return sInstance;
    }

    public boolean containsKey(String key) {
        return mPreferences.contains(key);
    }

    public void setBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * False when the key is not stored.
     */
    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public void setStringValue(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * Null when the key is not stored.
     */
    public String getStringValue(String key) {
        return mPreferences.getString(key, null);
    }

    public void setIntValue(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    /**
     * 0 when the key is not stored.
     */
    public int getIntValue(String key) {
        return mPreferences.getInt(key, 0);
    }
}
