/*
 * Wraps each subclass's layout in a vertical column with a four-entry bottom menu beneath it and
 * keeps that menu current. setContentView builds the menu, and refreshBottomNavigationView marks
 * the current screen's entry by which base class it extends and writes the stored count of new
 * listings into the saved searches title; onResume repeats this. Tapping another screen's entry
 * finds the first activity in the app's manifest that extends the matching base screen and brings
 * it to the front. PreferencesManager is initialized in onCreate before any subclass layout is
 * set, which the menu refresh and the tutorial rely on.
 */
package com.jalvobex.views.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.android.material.snackbar.Snackbar;
import com.jalvobex.mvp.presenters.BaseConfigurationPresenter;
import com.jalvobex.mvp.presenters.BaseLoginPresenter;
import com.jalvobex.mvp.views.MenuView;
import com.jalvobex.views.R;
import com.jalvobex.views.utils.PreferencesManager;

/**
 * Screen with the app's bottom menu under its content: search, favorites, saved searches (with the
 * number of new listings found at start-up) and other options. Each entry opens the activity of the
 * app's manifest that extends the matching base screen.
 */
public abstract class BaseMenuActivity extends BaseActionBarActivity implements MenuView,
        BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Item ids of the entries; the order on screen comes from the add calls, not from these
     * numbers.
     */
    private static final int MENU_SEARCH = 1;
    private static final int MENU_SAVED = 2;
    private static final int MENU_OTHERS = 3;
    private static final int MENU_FAVORITES = 4;

    protected BaseConfigurationPresenter mConfigurationPresenter;
    protected BaseLoginPresenter mLoginPresenter;
    protected BottomNavigationView mBottomNavigationView;

    protected abstract BaseConfigurationPresenter getConfigurationPresenter();

    protected abstract BaseLoginPresenter getLoginPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the subclass calls setContentView, since refreshBottomNavigationView reads
        // preferences.
        PreferencesManager.initializeInstance(this);
        // Subclasses read both fields directly.
        mConfigurationPresenter = getConfigurationPresenter();
        mLoginPresenter = getLoginPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count of new listings may have changed while the screen was hidden.
        refreshBottomNavigationView();
    }

    /**
     * Puts the given layout above the bottom menu.
     */
    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View content = LayoutInflater.from(this).inflate(layoutResID, root, false);
        // Height 0 with weight 1 lets the content take all the height the menu leaves.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mBottomNavigationView = new BottomNavigationView(this);
        // Every entry keeps its title, which carries the number of new listings.
        mBottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        Menu menu = mBottomNavigationView.getMenu();
        menu.add(Menu.NONE, MENU_SEARCH, Menu.NONE, R.string.title_menu_search).setIcon(R.drawable.ic_search);
        menu.add(Menu.NONE, MENU_FAVORITES, Menu.NONE, R.string.title_slide_menu_favorites).setIcon(R.drawable.ic_favoritos);
        menu.add(Menu.NONE, MENU_SAVED, Menu.NONE, R.string.title_slide_menu_saved_searches).setIcon(R.drawable.ic_saved_searches);
        menu.add(Menu.NONE, MENU_OTHERS, Menu.NONE, R.string.title_menu_others).setIcon(android.R.drawable.ic_menu_more);
        root.addView(mBottomNavigationView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The superclass receives the whole column, not the bare layout.
        super.setContentView(root);
        // Marks the entry before the listener is attached.
        refreshBottomNavigationView();
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
    }

    /**
     * Marks this screen's entry and shows the number of new listings on the saved searches entry.
     */
    protected void refreshBottomNavigationView() {
        if (mBottomNavigationView == null) {
            return;
        }
        Menu menu = mBottomNavigationView.getMenu();
        // A screen that extends none of the other three is treated as the search screen.
        if (this instanceof BaseSavedActivity) {
            menu.findItem(MENU_SAVED).setChecked(true);
        } else if (this instanceof BaseOthersActivity) {
            menu.findItem(MENU_OTHERS).setChecked(true);
        } else if (this instanceof BaseFavoritesActivity) {
            menu.findItem(MENU_FAVORITES).setChecked(true);
        } else {
            menu.findItem(MENU_SEARCH).setChecked(true);
        }
        String savedTitle = getString(R.string.title_slide_menu_saved_searches);
        // With 3 stored, the title becomes the saved searches text followed by " (3)"; 0 or less
        // leaves the plain text.
        int newListings = PreferencesManager.getInstance().getIntValue("number_of_new_listings");
        menu.findItem(MENU_SAVED).setTitle(newListings > 0 ? savedTitle + " (" + newListings + ")" : savedTitle);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Class<?> screen = BaseSearchActivity.class;
        if (item.getItemId() == MENU_SAVED) {
            screen = BaseSavedActivity.class;
        } else if (item.getItemId() == MENU_OTHERS) {
            screen = BaseOthersActivity.class;
        } else if (item.getItemId() == MENU_FAVORITES) {
            screen = BaseFavoritesActivity.class;
        }
        // Tapping the entry of the screen already shown does nothing.
        if (!screen.isInstance(this)) {
            Class<?> activity = findManifestActivity(screen);
            if (activity != null) {
                // Brings a running instance of that activity forward instead of stacking a new
                // one; nothing opens when no manifest activity matches.
                startActivity(new Intent(this, activity).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            }
        }
        // Returning false leaves the checked entry unchanged, so the current screen stays marked.
        return false;
    }

    /**
     * The snackbar for the view with the given id, shown above the bottom menu; null when the
     * layout has no such view.
     */
    protected Snackbar createGenericSnackbarOverBottomBar(int viewId, int messageId) {
        View view = findViewById(viewId);
        if (view == null) {
            return null;
        }
        Snackbar snackbar = Snackbar.make(view, messageId, Snackbar.LENGTH_SHORT);
        if (mBottomNavigationView != null) {
            // Anchoring keeps the snackbar above the menu rather than over it.
            snackbar.setAnchorView(mBottomNavigationView);
        }
        return snackbar;
    }

    /**
     * Explains the given view once: the preference key remembers that it was shown.
     */
    protected void showTutorialOnView(View view, int titleId, int detailId, String preferenceKey) {
        if (view == null || isFinishing() || PreferencesManager.getInstance().getBoolean(preferenceKey)) {
            return;
        }
        // The key is set before the dialog shows, so it appears once even if dismissed without the
        // button.
        PreferencesManager.getInstance().setBoolean(preferenceKey, true);
        new AlertDialog.Builder(this)
                .setTitle(titleId)
                .setMessage(detailId)
                .setPositiveButton(R.string.dialog_accept_button_text, null)
                .show();
    }

    /**
     * True when this screen was started for a result.
     */
    protected boolean isActivityCalling() {
        return getCallingActivity() != null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    private Class<?> findManifestActivity(Class<?> screen) {
        try {
            ActivityInfo[] activities = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_ACTIVITIES).activities;
            // The first manifest activity assignable to the base screen wins, so with two such
            // activities the manifest order decides.
            for (ActivityInfo activity : activities) {
                Class<?> activityClass = Class.forName(activity.name);
                if (screen.isAssignableFrom(activityClass)) {
                    return activityClass;
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            // A failure ends the search and yields null, so the tap opens nothing.
            e.printStackTrace();
        }
        return null;
    }
}
