package com.jalvobex.views.utils.UI;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.views.utils.PreferencesManager;

/**
 * Shows the user once that list rows can be swiped: the first row is opened and closed again.
 */
public class AutoSwipeUtils {

    private static final long OPEN_DELAY = 1000;
    private static final long CLOSE_DELAY = 1500;

    private AutoSwipeUtils() {
    }

    /**
     * Unless the preference key is already set, runs openFirstItem once the list has had time to
     * lay out its rows, then closeFirstItem a moment later, and sets the key so it never runs again.
     */
    public static void autoSwipeFirstItem(Activity activity, final RecyclerView recyclerView, final String preferenceKey,
                                          final Runnable openFirstItem, final Runnable closeFirstItem) {
        PreferencesManager.initializeInstance(activity);
        if (PreferencesManager.getInstance().getBoolean(preferenceKey)) {
            return;
        }
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                PreferencesManager.getInstance().setBoolean(preferenceKey, true);
                openFirstItem.run();
                recyclerView.postDelayed(closeFirstItem, CLOSE_DELAY);
            }
        }, OPEN_DELAY);
    }
}
