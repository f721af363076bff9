/*
 * Hosts a two-tab pager for saved searches, favorites and shared listings, and relays data between
 * presenters, the visible tab fragment and detail screens. Presenters call back into
 * showSavedSearches and showFavorites. The activity keeps the resulting lists and pushes them into
 * whichever fragment getCurrentFragment returns, so nearly every step first checks that fragment's
 * type. Notification edits to saved searches are queued in mStoredSearchesModified and sent in one
 * batch from onStop. Changes made on detail screens come back through onActivityResult, or through
 * SingletonCommon in onResume when returning from custom tabs.
 */
package com.jalvobex.views.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.SavedSearch;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.common.response.FavoritesResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.SavedSearchesResponse;
import com.jalvobex.mobile.model.entities.v4.enums.EnumListingType;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileSearchTypeSource;
import com.jalvobex.mvp.presenters.BaseListingPresenter;
import com.jalvobex.mvp.presenters.BaseSavedSearchesPresenter;
import com.jalvobex.mvp.presenters.BaseSharedListingPresenter;
import com.jalvobex.mvp.views.FavoritesView;
import com.jalvobex.mvp.views.ListDataView;
import com.jalvobex.mvp.views.LoadDataView;
import com.jalvobex.mvp.views.SavedSearchesView;
import com.jalvobex.views.R;
import com.jalvobex.views.adapters.BaseSavedViewPagerAdapter;
import com.jalvobex.views.adapters.SavedSearchesRecyclerAdapter;
import com.jalvobex.views.fragments.BaseFavoritesMainFragment;
import com.jalvobex.views.fragments.BaseFragment;
import com.jalvobex.views.fragments.BaseSharedMainFragment;
import com.jalvobex.views.fragments.EmptySavedSearchesFragment;
import com.jalvobex.views.fragments.SavedSearchesMainFragment;
import com.jalvobex.views.listeners.OnListingDetailListener;
import com.jalvobex.views.listeners.OnRedesignListener;
import com.jalvobex.views.listeners.OnSavedSearchListener;
import com.jalvobex.views.listeners.ShortenUrlListener;
import com.jalvobex.views.utils.TrackingUtils;
import com.jalvobex.views.utils.UtilsDeeplink;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the presenters held in the protected fields and the activity classes to open.
 * Tab-specific behaviour is chosen by the type of the fragment registered for the pager's current
 * page, not by the tab index.
 */
public abstract class BaseSavedActivity extends BaseMenuActivity implements EmptySavedSearchesFragment
        .OnSavedSearchFragmentListener, SavedSearchesView, OnSavedSearchListener, OnListingDetailListener,
        OnRedesignListener, ActionMode.Callback, ListDataView, LoadDataView, FavoritesView, ShortenUrlListener,
        TabLayout.OnTabSelectedListener {

    /**
     * Equal to the length of the title and icon arrays that setTabsView indexes per tab.
     */
    protected static final int MAX_TABS_COUNT = 2;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Read from the launch intent in onCreate. When true, setSearchParamsTypeSource forces the
     * NOTIFICATION source, and an empty saved-search response is tracked.
     */
    private boolean mOpenedFromNotification;
    /**
     * Holds -1 when no item is selected. Otherwise it is the index of the favorite or shared item
     * last clicked. Detail intents receive it plus one, and onResume uses it to update that row on
     * return.
     */
    protected int mLastItemClickedPosition;
    /**
     * Index of the favorite being shared, so the shorten-URL callbacks can toggle the sharing
     * indicator on the same row.
     */
    protected int mSharePosition;
    /**
     * Sent as the share intent's subject in shortenUrlFinished.
     */
    protected String mMessageTitle;
    /**
     * Pending saved-search edits, created on first edit. It holds at most one entry per stored
     * search ID (see removePosibleDuplicates). It is flushed and cleared in onStop, and cleared
     * before a bulk notification toggle.
     */
    private ArrayList<SavedSearch> mStoredSearchesModified;
    /**
     * Saved searches from the server, followed by de-duplicated last searches. Click positions
     * from the saved-search tab index into this combined list.
     */
    protected ArrayList<SavedSearch> mSavedSearches;
    /**
     * Favorites with discarded listings already filtered out. Positions from the favorites
     * fragment index into this list.
     */
    protected ArrayList<Listing> mFavorites;
    /**
     * Built once by showSharing, with shared listings first and then sharing ones. It is not
     * rebuilt while non-null.
     */
    private ArrayList<Listing> completeSharedList;
    /**
     * Consumed and reset by onResume, which only acts on it while the favorites tab is visible.
     */
    private boolean commingBackFromChromeTabs;
    /**
     * Non-null only while the selection action mode is active. onDestroyActionMode sets it back to
     * null, so the next onStartActionMode opens a new mode.
     */
    private ActionMode mActionMode;
    /**
     * The action-mode callbacks read the current selection from this adapter. onStartActionMode
     * stores it before the mode starts.
     */
    private SavedSearchesRecyclerAdapter mSavedSearchesAdapter;
    protected BaseSavedViewPagerAdapter mSavedViewPagerAdapter;
    protected BaseSavedSearchesPresenter mSavedSearchesPresenter;
    protected BaseListingPresenter mFavoritesPresenter;
    protected BaseSharedListingPresenter mSharedPresenter;

    /**
     * A true result is required before onSetFavorite updates the listing's flag, shows the
     * snackbar and updates the row.
     */
    public abstract boolean addFavorite(Listing listing);

    public abstract boolean removeFavorite(Listing listing);

    public abstract Class getSignInActivityClass();

    /**
     * Called from onFragmentReady only when mFavoritesPresenter is non-null.
     */
    public abstract void loadFavorites();

    /**
     * May return null; onShareListingItem skips recording the share in that case.
     */
    protected abstract BaseSharedListingPresenter getSharedSearchesPresenter();

    /**
     * getCurrentFragment calls this for registered fragments on every lookup, so it should return
     * the adapter installed on the pager in drawTabsUI.
     */
    protected abstract BaseSavedViewPagerAdapter getViewPagerAdapter();

    protected abstract Class getCustomTabActionReceiverClass();

    protected abstract String getListingShareMessage();

    protected abstract Class getListingActivityClass();

    /**
     * Target of openOnIntermediateDetailActivity, started with request code 6.
     */
    protected abstract Class getNativeDetailActivityClass();

    protected abstract Class getSearchActivityClass();

    protected abstract Class getSettingsActivityClass();

    /**
     * Target of the web detail path built by buildListingDetailIntent, also started with request
     * code 6.
     */
    protected abstract Class getListingDetailActivityClass();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are built right after setContentView because drawTabsUI looks up the tab and
        // pager views from this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);
        drawTabsUI();

        // The extras bundle is checked for null first, so getBoolean is never called on a missing
        // bundle.
        if (getIntent().getExtras() != null && getIntent().hasExtra("opened_from_notification")) {
            mOpenedFromNotification = getIntent().getExtras().getBoolean("opened_from_notification", false);
        }
        mLastItemClickedPosition = -1;
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        // All queued edits go to the presenter in a single editSavedSearch call. The list is then
        // cleared so the next stop does not resend them.
        super.onStop();
        if (mStoredSearchesModified != null && mStoredSearchesModified.size() != 0) {
            mSavedSearchesPresenter.editSavedSearch(mStoredSearchesModified);
            mStoredSearchesModified.clear();
        }
    }

    @Override
    protected void onResume() {
        // Changes made in a custom tab are stored in SingletonCommon. They are applied to the row
        // at mLastItemClickedPosition only while the favorites tab is visible. The flag and
        // position are then reset so they are applied once.
        super.onResume();
        if (commingBackFromChromeTabs && isFavoritesTabSelected()) {
            handleIfFavoriteAdded();
            handleIfListingDiscarded();
            commingBackFromChromeTabs = false;
            mLastItemClickedPosition = -1;
        }
        showTutorialShareButton();
    }

    @Override
    protected void onPause() {
        // Finishing the action mode triggers onDestroyActionMode, which unchecks items and
        // restores the status bar colour before the presenters are unregistered.
        super.onPause();
        if (mActionMode != null) {
            mActionMode.finish();
        }
        if (mSavedSearchesPresenter != null) {
            mSavedSearchesPresenter.unregister();
        }
        if (mFavoritesPresenter != null) {
            mFavoritesPresenter.unregister();
        }
    }

    @Override
    public void updateMenuBadge() {
        refreshBottomNavigationView();
    }

    @Override
    public void onRemoveSearchItem(List<SavedSearch> storedSearches) {
        // The presenter removes the searches; the tracking event is sent regardless of the
        // outcome.
        mSavedSearchesPresenter.removeSavedSearch(storedSearches);
        TrackingUtils.trackEvent(this, "ENGAGEMENT", "SEARCH", "UNSAVED");
    }

    @Override
    public void onModifySearchItem(SavedSearch storedSearch, int mode) {
        // The edit replaces any queued edit with the same stored search ID, then refreshes the
        // action mode. mode selects the tracking event: MOBILE_TYPE tracks mobile, anything else
        // tracks email.
        if (mStoredSearchesModified == null) {
            mStoredSearchesModified = new ArrayList<>();
        }
        removePosibleDuplicates(storedSearch);
        mStoredSearchesModified.add(storedSearch);
        toggleSelection();
        trackNotificationChange(storedSearch, mode);
    }

    @Override
    public void onUndoSearchItem(List<SavedSearch> removedSearch) {
        // The removed searches are saved again, and the presenter restores the badge counts it
        // removed for them.
        mSavedSearchesPresenter.saveSearch(removedSearch);
        mSavedSearchesPresenter.undoUpdateBadgeWithRemovedListings(removedSearch);
        TrackingUtils.trackEvent(this, "ENGAGEMENT", "SEARCH", "UNDO");
    }

    //ON FRAGMENT READY CALLBACK
    @Override
    public void onFragmentReady(BaseFragment fragment) {
        // Each tab fragment triggers its own data load once it is ready. The saved-search and
        // favorites loads need their presenter, while the shared tab reads presenter data directly
        // through showSharing.
        if (fragment instanceof SavedSearchesMainFragment) {
            if (mSavedSearchesPresenter != null) {
                mSavedSearchesPresenter.loadSavedSearches();
            }
        } else if (fragment instanceof BaseFavoritesMainFragment) {
            if (mFavoritesPresenter != null) {
                loadFavorites();
            }
        } else if (fragment instanceof BaseSharedMainFragment) {
            showSharing();
        }
    }

    @Override
    public void showSavedSearches(SavedSearchesResponse savedSearchResponse) {
        // The no-results check runs before last searches are appended, so only the server's list
        // decides it. The response's own list is stored and extended in place.
        mSavedSearches = (ArrayList<SavedSearch>) savedSearchResponse.getSavedSearches();
        if (notificationWithNoResults(mSavedSearches, mOpenedFromNotification)) {
            trackNotificationNoResults();
        }
        addLastSearchesToSavedSearchesList(mSavedSearches);
        loadSavedSearchesIntoFragment();
        trackSavedSearchesIfResponseTruncated(savedSearchResponse.getStatus());
    }

    /**
     * Appends the current country's last searches after removing any equal to a saved search.
     * Example: saved [A, B] and last [B, C] give [A, B, C].
     */
    private void addLastSearchesToSavedSearchesList(List<SavedSearch> savedSearches) {
        List<SavedSearch> lastSearches = mSavedSearchesPresenter.loadLastSearchesForCurrentCountry();
        if (!lastSearches.isEmpty()) {
            filterLastSearchesToRemoveDuplicates(savedSearches, lastSearches);
            savedSearches.addAll(lastSearches);
        }
    }

    /**
     * Mutates lastSearches in place. List.remove(Object) drops only the first element equal to
     * each saved search, using SavedSearch.equals.
     */
    protected void filterLastSearchesToRemoveDuplicates(List<SavedSearch> savedSearches, List<SavedSearch> lastSearches) {
        for(SavedSearch savedSearch : savedSearches) {
            lastSearches.remove(savedSearch);
        }
    }

    @Override
    public void saveSearch(SavedSearch lastSearch) {
        // The entry leaves the last-searches store before it is saved, so it does not appear in
        // both sections after the next load.
        mSavedSearchesPresenter.removeFromLastSearches(lastSearch);
        mSavedSearchesPresenter.saveSearch(lastSearch);
        TrackingUtils.trackEvent(this, "saved_interaction", "LAST_SEARCH_SAVED", null);
    }

    @Override
    public void savedSearchAdded(String message) {
        // The fragment is updated only while the saved-search tab is visible, but tracking and
        // unregistering the presenter always happen.
        if (isSavedSearchTabSelected()) {
            updateSavedSearchesFragment(message);
        }
        trackSearchSaved();
        mSavedSearchesPresenter.unregister();
    }

    @Override
    public void savedSearchRemoved() {
        // Switches the fragment to its empty state once the visible saved-search list has become
        // null or empty.
        if (isSavedSearchTabSelected() && isListEmpty()) {
            ((SavedSearchesMainFragment) getCurrentFragment()).transactionToEmptyFragment();
        }
    }

    @Override
    public void savedSearchModified() {
    }

    @Override
    public void showLoading() {
        Log.d("Jalvobex", "showLoading");
        showHideLoading(true);

    }

    @Override
    public void hideLoading() {
        Log.d("Jalvobex", "hideLoading");
        showHideLoading(false);
    }

    private void showHideLoading(boolean show) {
        // Each cast follows a tab check that tested the same fragment for that type. When no known
        // fragment is registered, nothing happens.
        final Fragment fragment = getCurrentFragment();
        if (isSavedSearchTabSelected()) {
            ((SavedSearchesMainFragment) fragment).showHideProgress(show);
        } else if (isFavoritesTabSelected()) {
            ((BaseFavoritesMainFragment) fragment).showHideProgress(show);
        } else if (isSharedTabSelected()) {
            // the shared tab shows no progress
        }
    }

    @Override
    public boolean isListEmpty() {
        // Emptiness refers to the visible tab's list, with null and size 0 treated alike. It
        // returns true when no known tab fragment is registered for the current page.
        if (isSavedSearchTabSelected()) {
            return mSavedSearches == null || mSavedSearches.size() == 0;
        } else if (isFavoritesTabSelected()) {
            return mFavorites == null || mFavorites.size() == 0;
        } else if (isSharedTabSelected()) {
            return completeSharedList == null || completeSharedList.size() == 0;
        } else {
            return true;
        }
    }

    @Override
    public void onPerformNewSearch() {
        this.startActivity(new Intent(this, getSearchActivityClass()));
    }

    @Override
    public void onStartActionMode(SavedSearchesRecyclerAdapter adapter) {
        // The adapter must be stored before the mode starts, because onPrepareActionMode reads the
        // selection from it. A mode is started only if none is active. toggleSelection then ends
        // it when nothing is checked, or refreshes its icons.
        mSavedSearchesAdapter = adapter;
        if (mActionMode == null) {
            mActionMode = startSupportActionMode(this);
        }
        toggleSelection();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The status bar turns black while the mode is active; onDestroyActionMode restores
        // primary_dark.
        setStatusBarColor(R.color.black);
        mode.getMenuInflater().inflate(R.menu.menu_saved_searches_action_mode, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Each icon shows the action a tap would perform. The off icon appears when every selected
        // search already has that notification enabled.
        List<SavedSearch> selectedSearches = mSavedSearchesAdapter.getSelectedItems();
        setEmailNotificationIcon(menu, selectedSearches);
        setMobileNotificationIcon(menu, selectedSearches);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Every handled action finishes the mode. Unknown items return false so they are handled
        // elsewhere.
        List<SavedSearch> selectedSearches = mSavedSearchesAdapter.getSelectedItems();
        final int itemId = item.getItemId();
        if (itemId == R.id.action_remove) {
            if (isSavedSearchTabSelected()) {
                ((SavedSearchesMainFragment) getCurrentFragment()).notifyRemoveCheckedItems();
            }
            mode.finish();
            return true;
        } else if (itemId == R.id.action_mobile_notifications) {
            // Mobile notifications can only be changed while notifications are enabled for the
            // user. Otherwise the dialog points the user to settings and queued edits are kept.
            if (!mLoginPresenter.getUserNotificationsEnabled()) {
                showActivateNotificationsDialog();
            } else {
                // Queued per-item edits are discarded here, so onStop only flushes edits queued
                // after this bulk toggle.
                if (mStoredSearchesModified != null) {
                    mStoredSearchesModified.clear();
                }
                // If every selected search has mobile notifications on, all are turned off;
                // otherwise all are turned on. Example: two of three on gives all three on.
                mSavedSearchesAdapter.setAllCheckedMobileNotification(!allMobileNotificationEnabled(selectedSearches));
            }
            mode.finish();
            return true;
        } else if (itemId == R.id.action_email_notifications) {
            // Email notifications need a logged-in user; otherwise the login prompt is shown
            // instead.
            if (mLoginPresenter.isUserLogged()) {
                if (mStoredSearchesModified != null) {
                    mStoredSearchesModified.clear();
                }
                mSavedSearchesAdapter.setAllCheckedEmailNotification(!allEmailNotificationEnabled(selectedSearches));
            } else {
                showLoginSignUpDialog();
            }
            mode.finish();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Unchecking runs before the reference is cleared, and the status bar colour set in
        // onCreateActionMode is restored.
        mSavedSearchesAdapter.unCheckAllItems();
        mActionMode = null;
        setStatusBarColor(R.color.primary_dark);
    }

    @Override
    public void showLoginSignUpDialog() {
        // The positive button opens sign-in and the negative one only dismisses. The shared alert
        // field holds one dialog at a time: a showing one is dismissed before the new one is
        // shown, and nothing is shown while the activity is finishing.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.email_notification_dialog_title));
        builder.setMessage(getString(R.string.email_notification_dialog_message))
                .setPositiveButton(getResources().getString(R.string.login_button_title), new DialogInterface
                        .OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        openSignIn();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.dialog_not_now_button_text), new DialogInterface
                        .OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        if (!isFinishing()) {
            if (alert != null && alert.isShowing()) {
                alert.dismiss();
            }
            alert = builder.create();
            alert.show();
        }
    }

    @Override
    public void showActivateNotificationsDialog() {
        // Explains that mobile notifications are off. The neutral button opens the settings
        // activity, using the same single-dialog handling through the alert field.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.mobile_notifications_off));
        builder.setMessage(getString(R.string.savedsearches_enablepushnotificationsmessage))
                .setPositiveButton(getResources().getString(R.string.dialog_ok_title), new DialogInterface
                        .OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .setNeutralButton(getResources().getString(R.string.savedsearches_gotosettingsdialogbutton), new
                        DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                startActivity(new Intent(BaseSavedActivity.this, getSettingsActivityClass()));
                            }
                        });
        if (!isFinishing()) {
            if (alert != null && alert.isShowing()) {
                alert.dismiss();
            }
            alert = builder.create();
            alert.show();
        }
    }

    private boolean notificationWithNoResults(List<SavedSearch> savedSearches, boolean openedFromNotification) {
        // True only when the activity was opened from a notification and the list is null or
        // empty.
        return ((savedSearches == null) || savedSearches.isEmpty()) && openedFromNotification;
    }

    private void trackSavedSearchesIfResponseTruncated(Status status) {
        // Only this exact status message is tracked; favorites use a different message in
        // trackFavoritesIfResponseTruncated.
        if (status.getMessage().equals("STORED_SEARCHES_TRUNCATED_RESULTS")) {
            TrackingUtils.trackEvent(this, "storage_interaction", "SEARCH", "RESPONSE_TRUNCATED");
        }
    }

    protected void setSearchParamsTypeSource(SearchParameters searchParameters) {
        // A notification launch overrides any existing source. Otherwise STORED_SEARCH is set only
        // when no source is present.
        if (mOpenedFromNotification) {
            searchParameters.setSearchTypeSource(EnumMobileSearchTypeSource.NOTIFICATION);
        } else if (searchParameters.getSearchTypeSource() == null) {
            searchParameters.setSearchTypeSource(EnumMobileSearchTypeSource.STORED_SEARCH);
        }
    }

    private void toggleSelection() {
        // Does nothing outside action mode. With zero checked items the mode finishes; otherwise
        // onPrepareActionMode runs again.
        if (mActionMode != null) {
            if (mSavedSearchesAdapter.getNumberOfItemsChecked() == 0) {
                mActionMode.finish();
            } else {
                mActionMode.invalidate();
            }
        }
    }

    public void drawTabsUI() {
        // The order matters. The adapter is set before setupWithViewPager creates tabs from its
        // pages, and custom views are added once those tabs exist. The page-change listener keeps
        // the indicator in step with swipes, and the pager starts on the first page.
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(getViewPagerAdapter());

        mTabLayout.setupWithViewPager(mViewPager);
        setTabsView();
        mTabLayout.addOnTabSelectedListener(this);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPager.setCurrentItem(0);
    }

    private void setTabsView() {
        // Tab i takes entry i of both arrays, so the pager must expose at most two tabs.
        // mSavedViewPagerAdapter must already be set when drawTabsUI runs from onCreate.
        final int[] titleIconArray = {R.string.title_slide_menu_saved_searches, R.string.title_slide_menu_shared};
        final int[] resourceIconArray = {R.drawable.ic_saved_searches, R.drawable.ic_share_24dp};
        for (int index = 0; index < mTabLayout.getTabCount(); index++) {
            mTabLayout.getTabAt(index).setCustomView(mSavedViewPagerAdapter.getTabView(this, titleIconArray[index]
                    , resourceIconArray[index]));
        }
    }

    private void openSignIn() {
        final Intent signInIntent = new Intent(this, getSignInActivityClass());
        // With FLAG_ACTIVITY_FORWARD_RESULT, a result that sign-in sets goes to the activity that
        // started this one.
        if (isActivityCalling()) {
            signInIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        }
        startActivity(signInIntent);
    }

    @SuppressWarnings("deprecation")
    private void setStatusBarColor(int res) {
        // Resolves the colour resource before applying it to the window.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, res));
    }

    private void setEmailNotificationIcon(Menu menu, List<SavedSearch> selectedSearches) {
        // The off icon needs both all selected searches enabled and a logged-in user, so a
        // logged-out user always sees the on icon.
        MenuItem emailNotificaionsMenuItem = menu.findItem(R.id.action_email_notifications);
        if (allEmailNotificationEnabled(selectedSearches) && mLoginPresenter.isUserLogged()) {
            emailNotificaionsMenuItem.setIcon(R.drawable.ic_email_notification_off);
        } else {
            emailNotificaionsMenuItem.setIcon(R.drawable.ic_email_notification_on);
        }
    }

    private void setMobileNotificationIcon(Menu menu, List<SavedSearch> selectedSearches) {
        MenuItem mobileNotificationsMenuItem = menu.findItem(R.id.action_mobile_notifications);
        if (allMobileNotificationEnabled(selectedSearches)) {
            mobileNotificationsMenuItem.setIcon(R.drawable.ic_mobile_notification_off);
        } else {
            mobileNotificationsMenuItem.setIcon(R.drawable.ic_mobile_notification_on);
        }
    }

    /**
     * A null flag counts as off. An empty selection gives 0 == 0 and returns true. Example: flags
     * [true, null, true] count 2 of 3 and return false.
     */
    private boolean allMobileNotificationEnabled(List<SavedSearch> selectedSearches) {
        int enabledCount = 0;
        for (SavedSearch search : selectedSearches) {
            if (search.getMobileNotificationSelected() != null && search.getMobileNotificationSelected()) {
                enabledCount++;
            }
        }
        return enabledCount == selectedSearches.size();
    }

    private boolean allEmailNotificationEnabled(List<SavedSearch> selectedSearches) {
        int enabledCount = 0;
        for (SavedSearch search : selectedSearches) {
            if (search.getEmailNotificationSelected() != null && search.getEmailNotificationSelected()) {
                enabledCount++;
            }
        }
        return enabledCount == selectedSearches.size();
    }

    /**
     * Matches on stored search ID with equals, removing earlier queued copies of the same search
     * before the new one is added.
     */
    private void removePosibleDuplicates(SavedSearch storedSearch) {
        for (int i = 0; i < mStoredSearchesModified.size(); i++) {
            if (mStoredSearchesModified.get(i).getStoredSearchID().equals(storedSearch.getStoredSearchID())) {
                mStoredSearchesModified.remove(i);
            }
        }
    }

    private void trackMobileNotificationChange(SavedSearch savedSearch) {
        // The event value is 1 when mobile notifications are now on and 0 when off.
        TrackingUtils.trackEvent(this, "ENGAGEMENT", "SEARCH", "EDIT_MOBILE_NOTIFICATIONS",
                savedSearch.getMobileNotificationSelected() ? 1L : 0L);
    }

    private void trackEmailNotificationChange(SavedSearch savedSearch) {
        TrackingUtils.trackEvent(this, "ENGAGEMENT", "SEARCH", "EDIT_EMAIL_NOTIFICATIONS",
                savedSearch.getEmailNotificationSelected() ? 1L : 0L);
    }

    private void trackNotificationNoResults() {
        TrackingUtils.trackEvent(this, "NOTIFICATIONS", "NOTIFICATION_NO_RESULTS", null);
    }

    private void trackNotificationChange(SavedSearch storedSearch, int mode) {
        // Any mode other than MOBILE_TYPE is tracked as an email notification change.
        if (mode == SavedSearchesRecyclerAdapter.MOBILE_TYPE) {
            trackMobileNotificationChange(storedSearch);
        } else {
            trackEmailNotificationChange(storedSearch);
        }
    }

    @Override
    public void showFavorites(FavoritesResponse favoritesResponse) {
        // Discarded listings are filtered out before storing. The fragment is refreshed only if
        // the favorites tab is visible.
        mFavorites = (ArrayList<Listing>) mFavoritesPresenter.filterDiscardedElements(favoritesResponse
                .getFavorites());
        refreshCurrentFragment();
        trackFavoritesIfResponseTruncated(favoritesResponse.getStatus());
    }

    @Override
    public void showError(Status status) {
        super.handleError(status);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void favoriteAdded() {
        TrackingUtils.trackEvent(this, "ENGAGEMENT", "LISTING", "SAVED");
    }

    @Override
    public void favoriteRemoved() {
        TrackingUtils.trackEvent(this, "ENGAGEMENT", "LISTING", "UNSAVED");
    }

    @Override
    public void onSetFavorite(boolean isFavorite, int position) {
        // The emptiness guard checks the visible tab's list before indexing mFavorites. The added
        // and removed tracking events fire even when the add or remove call fails. Only success
        // updates the flag, snackbar and row.
        if (!isListEmpty() && mFavorites.get(position) != null) {
            int resourceStringId;
            boolean result;
            if (isFavorite) {
                resourceStringId = R.string.favorite_added;
                result = addFavorite(mFavorites.get(position));
                favoriteAdded();
            } else {
                resourceStringId = R.string.favorite_removed;
                result = removeFavorite(mFavorites.get(position));
                favoriteRemoved();
            }
            if (result) {
                mFavorites.get(position).getPartnerListing().setIsFavorite(isFavorite);
                Snackbar snackbar = createGenericSnackbarOverBottomBar(R.id.favorites_fragment, resourceStringId);
                if (snackbar != null) {
                    snackbar.show();
                }
                setFavoriteListingItem(position, isFavorite);
            }
        }
    }

    @Override
    public void onUndoListingItem(Object object) {
        ((Listing) object).getPartnerListing().setIsFavorite(true);
    }

    @Override
    public void onLastSearchClickedItem(int position) {
        // Tracks the click and then follows the same position handling as any other item click.
        TrackingUtils.trackEvent(this, "saved_interaction", "LAST_SEARCH_CLICK", null);
        onItemClick(position);
    }

    @Override
    public void onSavedSearchClickedItem(int position) {
        TrackingUtils.trackEvent(this, "saved_interaction", "SAVED_SEARCH_CLICK", null);
        onItemClick(position);
    }

    @Override
    public void onItemClick(int position) {
        // Routes the click by the type of the visible fragment. With no registered fragment, the
        // click is ignored.
        Fragment fragment = getCurrentFragment();
        if (fragment != null && fragment instanceof SavedSearchesMainFragment) {
            savedSearchClicked(position);
        } else if (fragment != null && fragment instanceof BaseFavoritesMainFragment) {
            FavoriteClicked(position);
        } else if (fragment != null && fragment instanceof BaseSharedMainFragment) {
            sharedClicked(position);
        }
    }

    private Intent buildListingDetailIntent(int itemPosition, Listing favorite) {
        Intent intent = new Intent(this, getListingDetailActivityClass());
        intent.putExtra("listing", favorite);
        intent.putExtra("search_id", favorite.getPartnerListing().getSearchID());
        // The detail screen gets a one-based position, so index 0 is sent as 1.
        intent.putExtra("listing_position", itemPosition + 1);
        intent.putExtra("search_parameters", mFavoritesPresenter.getSearchParameters());
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Listing listingModified = null;
        // For request code 9, any result other than RESULT_OK finishes this activity. For request
        // code 6, result 10 removes the row at the returned position, and result 11 sets its
        // favorite flag from the extra. The returned listing is then posted on the presenter's UI
        // bus.
        if (requestCode == 9) {
            if (resultCode != RESULT_OK) {
                finish();
            }
        } else if (requestCode == 6 && data != null) {
            if (resultCode == 10) {
                int position = data.getIntExtra("listing_position", -1);
                listingModified = (Listing) data.getSerializableExtra("listing");
                removeFavoriteItem(position);
            } else if (resultCode == 11) {
                int position = data.getIntExtra("listing_position", -1);
                listingModified = (Listing) data.getSerializableExtra("listing");
                boolean isFavorite = data.getBooleanExtra("isFavorite", false);
                setFavoriteListingItem(position, isFavorite);
            }
            if (listingModified != null && mFavoritesPresenter != null) {
                mFavoritesPresenter.getUIBus().post(listingModified);
            }
        }
    }

    @Override
    public void onDiscardListingItem(int position, final Object discarded) {
        // The local list drops the item only if the entry at position has the same hash as the
        // discarded object. Removing the favorite and marking it discarded happen regardless.
        final Listing removed = mFavorites.get(position);
        if (removed.hashCode() == discarded.hashCode()) {
            mFavorites.remove(position);
        }
        removeFavorite(removed);
        mFavoritesPresenter.discardListing(removed, true);
        TrackingUtils.trackEvent(this, "ENGAGEMENT", "LISTING", "HIDDEN");
        Snackbar snackbar = createGenericSnackbarOverBottomBar(R.id.favorites_fragment, R.string.text_listing_dismissed);
        if (snackbar != null) {
            snackbar.setAction(R.string.text_listing_removed_undo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The undo inserts only if the slot is free: position equals the size, or the
                    // item now there has a different hash. Example: [A, B, C] with B discarded
                    // becomes [A, C]. Undo at 1 finds C and restores [A, B, C]; a second tap finds
                    // B and does nothing.
                    final boolean itemRestored = position == mFavorites.size() || position < mFavorites.size()
                            && mFavorites.get(position).hashCode() != discarded.hashCode();
                    if (itemRestored) {
                        mFavorites.add(position, (Listing) discarded);
                        notifyItemInserted(position, (Listing) discarded);
                        mFavoritesPresenter.removeListingDiscarded((Listing) discarded, true);
                        onUndoListingItem(discarded);
                        addFavorite((Listing) discarded);
                        TrackingUtils.trackEvent(BaseSavedActivity.this, "ENGAGEMENT", "LISTING", "UNDO");
                    }
                }
            }).show();
        }
    }

    @Override
    public void shortenUrlStarted() {
        // Shows the sharing indicator on the row at mSharePosition while the URL is shortened.
        notifySharingItem(true);
    }

    @Override
    public void shortenUrlFinished(String shortUrl) {
        notifySharingItem(false);
        // A null or empty short URL ends the share silently. The chooser opens only if some
        // activity handles a plain-text ACTION_SEND.
        if (!TextUtils.isEmpty(shortUrl)) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, mMessageTitle);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shortUrl);
            if (shareIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_item_title)));
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab selection reloads the newly selected tab's content through refreshTab.
        Log.d("Jalvobex", "Tab selected: " + tab.getPosition());
        refreshTab(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Log.d("Jalvobex", "onTabReselected: " + tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onRecommendedListingsVisibility(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onRedesignChecked(boolean redesignEnabled) {
    }

    @Override
    public boolean onGetRedesign() {
        // Answered by the favorites presenter, so it requires mFavoritesPresenter to be set.
        return mFavoritesPresenter.isRedesign(this);
    }

    public void notifyItemInserted(int position, Listing modifiedItem) {
        // Forwarded only while the favorites tab is visible; otherwise the insertion is not shown.
        if (isFavoritesTabSelected()) {
            ((BaseFavoritesMainFragment) getCurrentFragment()).notifyItemInserted(position, modifiedItem);
        }
    }

    public void removeFavoriteItem(int position) {
        if (isFavoritesTabSelected()) {
            ((BaseFavoritesMainFragment) getCurrentFragment()).removeFavoriteItem(position);
        }
    }

    public void setFavoriteListingItem(int position, boolean isFavorite) {
        // Both the stored listing's flag and the row are updated, but only while the favorites tab
        // is visible.
        if (isFavoritesTabSelected()) {
            mFavorites.get(position).getPartnerListing().setIsFavorite(isFavorite);
            ((BaseFavoritesMainFragment) getCurrentFragment()).setFavoriteListingItem(position, isFavorite);
        }
    }

    @Override
    public void onShareListingItem(Object listingItem, int position) {
        // The position is stored first because the shorten-URL callbacks on this listener use
        // mSharePosition. completeSharedList is built only once, so an already built shared list
        // does not gain this listing.
        mSharePosition = position;
        Listing listing = (Listing) listingItem;
        UtilsDeeplink.shortenUrl(listing.getPartnerListing().getShareURL(), this);
        if (getSharedSearchesPresenter() != null) {
            getSharedSearchesPresenter().addSharing(listing);
        }
    }

    public void notifySharingItem(boolean isSharing) {
        if (isFavoritesTabSelected()) {
            ((BaseFavoritesMainFragment) getCurrentFragment()).notifySharingItem(isSharing, mSharePosition);
        }
    }

    public boolean isSavedSearchTabSelected() {
        // Judged by the registered fragment for the current page. It is false until that fragment
        // has been registered.
        Fragment fragment = getCurrentFragment();
        return (fragment != null && fragment instanceof SavedSearchesMainFragment);
    }

    public boolean isFavoritesTabSelected() {
        Fragment fragment = getCurrentFragment();
        return (fragment != null && fragment instanceof BaseFavoritesMainFragment);
    }

    public boolean isSharedTabSelected() {
        Fragment fragment = getCurrentFragment();
        return (fragment != null && fragment instanceof BaseSharedMainFragment);
    }

    protected void openListingDetail(Listing listing) {
        // A null intermediate-detail flag counts as false and takes the web path.
        if (listing.getPartnerListing().getIntermediateDetail() != null && listing.getPartnerListing()
                .getIntermediateDetail()) {
            openOnIntermediateDetailActivity(listing);
        } else {
            openListingDetailWeb(listing);
        }
    }

    protected void openListingDetailWeb(Listing listing) {
        // Uses mLastItemClickedPosition, so the click handlers set it before calling this.
        openOnWebview(mLastItemClickedPosition, listing);
        trackListingClicks(listing);
    }

    protected void trackListingClicks(Listing listing) {
        // Sends the listing's own click-event category, action, label and value, and only when
        // tracking data is present.
        if (listing.getGaTracking() != null) {
            TrackingUtils.trackEvent(
                    this,
                    listing.getGaTracking().getClickEvent().getCategory(),
                    listing.getGaTracking().getClickEvent().getAction(),
                    listing.getGaTracking().getClickEvent().getLabel(),
                    listing.getGaTracking().getClickEvent().getValue()
            );
        }
    }

    private void handleIfFavoriteAdded() {
        // The modified listing stored by the custom-tab flow is applied to the last clicked row,
        // then cleared so it is applied once.
        if (SingletonCommon.getInstance().getListingModifiedFromChromeTab() != null) {
            Listing listing = SingletonCommon.getInstance().getListingModifiedFromChromeTab();
            if (listing.getPartnerListing().isFavorite()) {
                favoriteAdded();
            }
            setFavoriteListingItem(mLastItemClickedPosition, listing.getPartnerListing().isFavorite());
            SingletonCommon.getInstance().setModifiedListingFromChromeTab(null);
        }
    }

    private void handleIfListingDiscarded() {
        // The singleton flag is reset after removing the row, so a later resume does not remove
        // another row.
        if (SingletonCommon.getInstance().isListingDiscarded()) {
            removeFavoriteItem(mLastItemClickedPosition);
            TrackingUtils.trackEvent(this, "ENGAGEMENT", "LISTING", "HIDDEN");
            SingletonCommon.getInstance().setListingDiscarded(false);
        }
    }

    private Fragment getCurrentFragment() {
        // Returns null when the adapter has no fragment registered for the current page.
        return getViewPagerAdapter().getRegisteredFragment(mViewPager.getCurrentItem());
    }

    private void refreshTab(TabLayout.Tab tab) {
        // The page is changed first so the tab checks below see the new page's fragment.
        mViewPager.setCurrentItem(tab.getPosition());
        if (isFavoritesTabSelected()) {
            refreshCurrentFragment();
        } else if (isSavedSearchTabSelected()) {
            loadSavedSearchesIntoFragment();
        } else if (isSharedTabSelected()) {
            showSharing();
        }
    }

    private void openOnIntermediateDetailActivity(Listing listing) {
        Intent intent = new Intent(this, getNativeDetailActivityClass());
        intent.putExtra("listing", listing);
        intent.putExtra("listing_position", mLastItemClickedPosition + 1);
        intent.putExtra("search_parameters", mFavoritesPresenter.getSearchParameters());
        // Request code 6 routes the detail screen's result back into onActivityResult.
        startActivityForResult(intent, 6);
        trackListingClicks(listing);
    }

    private void openOnWebview(int itemPosition, Listing listing) {
        startActivityForResult(buildListingDetailIntent(itemPosition, listing), 6);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Native web listings open the intermediate detail directly. Others open only with a non-empty
     * listing URL and are then marked visited; listings with neither are ignored.
     */
    private void FavoriteClicked(int position) {
        Listing favorite = mFavorites.get(position);
        mLastItemClickedPosition = position;
        TrackingUtils.trackEvent(this, "saved_interaction", "FAVORITE_CLICK", null);
        if (favorite.getListingType() == EnumListingType.WEB_NATIVE_LISTING) {
            openOnIntermediateDetailActivity(favorite);
        } else if (favorite.getPartnerListing() != null && !TextUtils.isEmpty(favorite.getPartnerListing()
                .getListingURL())) {
            openListingDetail(favorite);
            mFavoritesPresenter.setListingAsVisited(favorite);
        }
    }

    private void sharedClicked(int position) {
        Listing listing = completeSharedList.get(position);
        mLastItemClickedPosition = position;
        TrackingUtils.trackEvent(this, "sharing_interaction", "SHARED_CLICK", listing
                .getPartnerListing().getShared() == 1 ? "OUTBOUND_SHARE" : "INBOUND_SHARE");
        if (listing.getListingType() == EnumListingType.WEB_NATIVE_LISTING) {
            openOnIntermediateDetailActivity(listing);
        } else if (!TextUtils.isEmpty(listing.getPartnerListing().getListingURL())) {
            openListingDetail(listing);
            mFavoritesPresenter.setListingAsVisited(listing);
        }
    }

    protected void savedSearchClicked(int position) {
        // buildIntentForListingActivity may change the sort order, so the parameters are added
        // after it. This activity finishes once the listing screen starts.
        SearchParameters searchParameters = mSavedSearches.get(position).getSearchParameters();
        setSearchParamsTypeSource(searchParameters);
        Intent intent = buildIntentForListingActivity(position, searchParameters);
        intent.putExtra("search_parameters", searchParameters);
        startActivity(intent);
        finish();
    }

    protected Intent buildIntentForListingActivity(int position, SearchParameters searchParameters) {
        Intent intent = new Intent(this, getListingActivityClass());
        // A saved search with new listings opens sorted by most recent when the presenter returns
        // a sort ID. The passed parameters are changed in place.
        if (mSavedSearches.get(position).getNewListings() != null && mSavedSearches.get(position).getNewListings()
                > 0) {
            String orderId = mSavedSearchesPresenter.getSortByMostRecentID();
            if (orderId != null) {
                searchParameters.setOrderID(orderId);
            }
        }
        return intent;
    }

    private void loadSavedSearchesIntoFragment() {
        Fragment savedSearchFragment = getCurrentFragment();
        // Runs only while the saved-search fragment is visible, and also sets the toolbar title.
        if (savedSearchFragment != null && savedSearchFragment instanceof SavedSearchesMainFragment) {
            Log.d("Jalvobex", "loadSavedSearchesIntoFragment");
            setToolbarTitle(getResources().getString(R.string.title_slide_menu_saved_searches));
            ((SavedSearchesMainFragment) savedSearchFragment).showSavedSearches(mSavedSearches,
                    mSavedSearchesPresenter, getLoginPresenter());
        }
    }

    private void refreshCurrentFragment() {
        Fragment favoritesFragment = getCurrentFragment();
        // Runs only while the favorites fragment is visible; the presenter is passed along with
        // the list.
        if (favoritesFragment != null && favoritesFragment instanceof BaseFavoritesMainFragment) {
            setToolbarTitle(getResources().getString(R.string.title_slide_menu_favorites));
            ((BaseFavoritesMainFragment) favoritesFragment).showFavorites(mFavorites, mFavoritesPresenter);
        }
    }

    private void showSharing() {
        // Built once, with shared listings before sharing ones. sharedClicked indexes this
        // combined order, and later calls reuse the cached list.
        if (completeSharedList == null) {
            ArrayList<Listing> sharingListings = (ArrayList<Listing>) mSharedPresenter.getSharingListings();
            ArrayList<Listing> sharedListings = (ArrayList<Listing>) mSharedPresenter.getSharedListings();
            completeSharedList = new ArrayList<>();
            completeSharedList.addAll(sharedListings);
            completeSharedList.addAll(sharingListings);
        }
        Fragment sharedFragment = getCurrentFragment();
        if (sharedFragment != null && sharedFragment instanceof BaseSharedMainFragment) {
            setToolbarTitle(getResources().getString(R.string.title_slide_menu_shared));
            ((BaseSharedMainFragment) sharedFragment).showShared(completeSharedList, mFavoritesPresenter);
        }
    }

    private void trackFavoritesIfResponseTruncated(Status status) {
        if (status.getMessage().equals("TRUNCATED")) {
            TrackingUtils.trackEvent(this, "storage_interaction", "LISTING", "RESPONSE_TRUNCATED");
        }
    }

    private void trackSearchSaved() {
        TrackingUtils.trackEvent(this, "ENGAGEMENT", "SEARCH", "SAVED");
    }

    private void updateSavedSearchesFragment(String successMessage) {
        // A non-empty list first takes the fragment out of its empty state, then shows the success
        // message.
        if (!isListEmpty()) {
            ((SavedSearchesMainFragment) getCurrentFragment()).transactionFromEmptyFragment();
        }
        ((SavedSearchesMainFragment) getCurrentFragment()).notifySavedSearchAdded(successMessage);
    }

    private void showTutorialShareButton() {
        // Anchors the share tutorial to the second tab's custom view, under the key
        // tutorial_on_shares_button.
        View tabView = mTabLayout.getTabAt(1).getCustomView();
        showTutorialOnView(tabView, R.string.tutorial_share_screen_title, R.string.tutorial_share_screen_detail,
                "tutorial_on_shares_button");
    }
}
