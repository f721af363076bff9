/*
 * Base class for map result screens. It keeps the current listing results, connects the toolbar's
 * filter and collapse actions, and drives saving, removing and favoriting searches through
 * presenters that subclasses supply. Listings arrive through loadDataSheet or
 * loadDataIntoFragment. A favorite change first goes to addFavorite or removeFavorite, and only on
 * success updates the list row, the map item and the bottom sheet. The saved-search flag
 * mSearchSaved is set by the presenter callbacks and decides whether the save action adds or
 * removes a search. The options menu must exist before the quick search filters are shown or
 * hidden, since both read mToolbarMenu.
 */
package com.jalvobex.views.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.SavedSearch;
import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;
import com.jalvobex.mvp.presenters.BaseCountriesPresenter;
import com.jalvobex.mvp.presenters.BaseListingPresenter;
import com.jalvobex.mvp.presenters.BaseSavedSearchesPresenter;
import com.jalvobex.mvp.views.FavoritesView;
import com.jalvobex.mvp.views.ListingView;
import com.jalvobex.views.R;
import com.jalvobex.views.fragments.BaseNavigationDrawerMapFragment;
import com.jalvobex.views.listeners.OnFilterTagsListener;
import com.jalvobex.views.listeners.OnListingClickListener;
import com.jalvobex.views.listeners.OnListingDetailListener;
import com.jalvobex.views.subviews.BaseFilterTagsView;
import com.jalvobex.views.subviews.LocationFilterView;
import com.jalvobex.views.subviews.ToolbarFilterView;
import com.jalvobex.views.utils.TrackingUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseMapActivity extends GoogleApiClientWithMenuForSearchActivity implements ListingView,
        FavoritesView, OnListingDetailListener, OnListingClickListener, OnFilterTagsListener {


    protected View mContentOverlay;
    protected ViewGroup mQuickSearchContainer;
    protected FrameLayout mListingResultsContainer;
    protected BaseNavigationDrawerMapFragment mNavigationDrawerFragment;
    protected BaseFilterTagsView mFilterTagsView;
    protected LocationFilterView mLocationFilterView;
    protected ToolbarFilterView mToolBarFiltersView;
    /**
     * Set in onCreateOptionsMenu, and read by showFiltersIcon, so it stays null until the menu has
     * been created.
     */
    protected Menu mToolbarMenu;
    /**
     * Becomes true in onSavedSearchSuccess and false in onRemovedSavedSearch; onSaveSearch reads
     * it to choose between saving and removing, and updateSavedSearchStatus reads it to pick the
     * icon.
     */
    protected boolean mSearchSaved;
    protected ImageView mSaveSearchIcon;
    protected boolean isDrawing = false;
    protected LinearLayout mDrawButton;
    protected TextView mDrawAreaIconText;
    protected ImageView mDrawAreaIcon;
    protected View mDrawButtonOverlay;
    protected BaseSavedSearchesPresenter mSavedSearchesPresenter;
    /**
     * Current results, replaced by loadDataSheet; the positions in favorite callbacks index into
     * this list.
     */
    private ArrayList<Listing> mListings;
    protected BaseListingPresenter mFavoritesPresenter;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        mToolbarMenu = menu;
        getMenuInflater().inflate(R.menu.menu_listing_results, mToolbarMenu);
        // A custom action view takes the click itself, so each one forwards to
        // onOptionsItemSelected with its own menu item and ends up in the same handling as a
        // normal menu tap.
        mToolbarMenu.findItem(R.id.action_filters).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(mToolbarMenu.findItem(R.id.action_filters));
            }
        });
        mToolbarMenu.findItem(R.id.action_collapse_toolbar).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(mToolbarMenu.findItem(R.id.action_collapse_toolbar));
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the collapse action is handled here; the filters action and every other item go to
        // the superclass.
        if (item.getItemId() == R.id.action_collapse_toolbar) {
            hideQuickSearchFilters();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Collapses quick search filters and brings
     * back filter icon to the toolbar
     */
    private void hideQuickSearchFilters() {
        // This is the reverse of showQuickSearchFilters, but it leaves the visibility of
        // mContentOverlay as it is.
        mToolBarFiltersView.collapseToolbar();
        showFiltersIcon(true);
    }

    /**
     * A null argument becomes an empty list, so the size checks and fragment calls that follow
     * always get a list.
     */
    protected void loadDataSheet(ArrayList listings) {
        if (listings != null) {
            mListings = listings;
        } else {
            mListings = new ArrayList<>();
        }
    }

    @Override
    public void onRecommendedListingsVisibility(RecyclerView.ViewHolder viewHolder, int position) {

    }

    @Override
    public void onSetFavorite(boolean isFavorite, int position) {
        // Local state changes only when the add or remove call reports success. For example,
        // un-favoriting position 2 calls removeFavorite on that listing, and a false result leaves
        // the list row, map marker and bottom sheet unchanged.
        if (!isListEmpty()) {
            if (mListings != null && mListings.get(position) != null) {
                boolean result = isFavorite ? addFavorite(mListings.get(position)) : removeFavorite(mListings.get(position));
                if (result) {
                    setFavoriteListingItem(position, isFavorite);
                    setFavoriteMapItem(mListings.get(position));
                    setFavoriteBottomSheet(isFavorite);
                }
            }
        }
    }

    @Override
    public void onSavedSearchSuccess() {
        // The snackbar is anchored to the root content view; if that view is missing, neither the
        // message nor the saved flag and icon change.
        View content = findViewById(android.R.id.content);
        if (content != null) {
            Snackbar.make(content, R.string.text_saved_search_saved, Snackbar.LENGTH_SHORT).setAction(R.string
                    .edit_saved_search_action, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSavedSearches();
                }
            }).show();
            mSearchSaved = true;
            updateSavedSearchStatus();
        }
    }

    @Override
    public void onRemovedSavedSearch() {
        View content = findViewById(android.R.id.content);
        Snackbar.make(content, R.string.text_saved_search_removed, Snackbar.LENGTH_SHORT).show();
        // Resetting the flag makes the next tap on the save action offer saving again.
        mSearchSaved = false;
        updateSavedSearchStatus();
    }

    @Override
    public void showDataProtectionDialog(String message, boolean isListsingAlert) {
    }

    @Override
    public void showListingClicks(HashMap<String, String> listParameters) {
    }

    /**
     * Shows advance quick search filters.
     * Shows overlay and hides filter icon.
     */

    protected void showQuickSearchFilters() {
        // The overlay is shown first, then the toolbar expands, then the toolbar icons swap so
        // that only the collapse action is offered.
        mContentOverlay.setVisibility(View.VISIBLE);
        mToolBarFiltersView.expandToolbar();
        showFiltersIcon(false);
    }

    /**
     * Sets filter tag view.
     */

    protected void setFilterTags() {
        // Tags are built only when the layout contains this container. The view returned by
        // getFilterTagsView is not kept here; buildFilterTags uses mFilterTagsView and does
        // nothing while that is null.
        ViewGroup filterTagsContainer = (ViewGroup) findViewById(R.id.filter_tags_linearlayout);
        if (filterTagsContainer != null) {
            getFilterTagsView(filterTagsContainer);
            buildFilterTags(getListingPresenter().getSearchParameters().getFilters(), false);
        }
    }

    /**
     * Builds filter tags
     *
     * @param filters    quick search filters
     * @param clearAll flag passed on to the filter tags view
     */

    protected void buildFilterTags(Filters filters, boolean clearAll) {
        if (filters != null && mFilterTagsView != null) {
            mFilterTagsView.buildFilterTag(this, filters, getCountriesPresenter().getSelectedCountry(), clearAll, true);
        }
    }

    /**
     * Disables draw button on the map
     */

    public void disableDrawButton() {
        // The change is posted to the UI thread so that callers on other threads can toggle
        // clickability; the null check covers calls made before the button is bound.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDrawButton != null) {
                    mDrawButton.setClickable(false);
                }
            }
        });
    }

    /**
     * Enables draw button on the map
     */

    public void enableDrawButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDrawButton != null) {
                    mDrawButton.setClickable(true);
                }
            }
        });
    }

    /**
     * Gets navigation drawer fragment
     *
     * @return navigation drawer fragment (base navigation drawer map fragment)
     */
    public BaseNavigationDrawerMapFragment getNavigationDrawer() {
        return mNavigationDrawerFragment;
    }

    protected void onSaveSearch() {
        // This is a toggle: an unsaved search opens the confirmation dialog, while a saved one is
        // removed at once with no dialog. Each path logs its own tracking event first.
        if (!mSearchSaved) {
            TrackingUtils.trackEvent(this, "MAP_INTERACTION", "SAVE_SEARCH", null);
            showSaveSearchDialog();
        } else {
            TrackingUtils.trackEvent(this, "MAP_INTERACTION", "REMOVE_SEARCH", null);
            removeSavedSearch();
        }
    }

    /**
     * Initializes navigation drawer fragment
     */

    protected void initNavigationsDrawerFragment() {
        // The fragment is looked up only once and the reference is kept, unlike
        // getListingFragment, which queries the fragment manager on every call.
        if (mNavigationDrawerFragment == null) {
            mNavigationDrawerFragment = (BaseNavigationDrawerMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.navigation_drawer_map);
        }
    }

    protected void loadDataIntoFragment(ArrayList listings, BaseNavigationDrawerMapFragment
            fragment) {
        // The list is normalized first, so the fragment receives mListings, which is never null,
        // rather than the raw argument.
        loadDataSheet(listings);
        fragment.showListingItems(mListings, getListingPresenter());
    }

    /**
     * Sets the favorite bit on the listing items icon (List) and information
     * @param position position of the listing in the list
     * @param isFavorite whether the item is favorite or not
     */
    public void setFavoriteListingItem(int position, boolean isFavorite) {
        // Positions at or past the end of the list are ignored. The list data is updated before the
        // fragment's row.
        if (mListings != null && position < mListings.size()) {
            mListings.get(position).getPartnerListing().setIsFavorite(isFavorite);
            BaseNavigationDrawerMapFragment fragment = getListingFragment();

            if (fragment != null) {
                fragment.setFavoriteItem(position,isFavorite);
            }
        }
    }

    /**
     * Gets navigation drawer listing fragment
     *
     * @return navigation drawer fragment (base navigation drawer map fragment)
     */
    public BaseNavigationDrawerMapFragment getListingFragment() {
        // A fresh lookup on each call returns whatever fragment is attached under that id at the
        // time.
        return (BaseNavigationDrawerMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer_map);
    }

    private void updateSavedSearchStatus() {
        // With no icon bound there is nothing to redraw; the caller has already set the flag.
        if (mSaveSearchIcon == null) {
            return;
        }

        if (mSearchSaved) {
            mSaveSearchIcon.setImageResource(R.drawable.ic_remove_saved_search);
        } else {
            mSaveSearchIcon.setImageResource(R.drawable.ic_add_saved_search);
        }
    }

    private void showFiltersIcon(boolean show) {
        // The two toolbar actions are kept mutually exclusive, so exactly one of filters and
        // collapse is visible.
        if (show) {
            mToolbarMenu.findItem(R.id.action_collapse_toolbar).setVisible(false);
            mToolbarMenu.findItem(R.id.action_filters).setVisible(true);
        } else {
            mToolbarMenu.findItem(R.id.action_collapse_toolbar).setVisible(true);
            mToolbarMenu.findItem(R.id.action_filters).setVisible(false);
        }
    }

    private void showSaveSearchDialog() {
        // The view is inflated without a parent because the dialog supplies its own container once
        // setView is called.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_save_search, null);
        setSearchSummaryContent(dialogView);

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setPositiveButton(getString(R.string.save_dialog_button_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tracking fires only when saveSearch returns true; mSearchSaved and the
                        // icon change later, through onSavedSearchSuccess.
                        boolean success = getListingPresenter().saveSearch();
                        if (success) {
                            trackSearchSaved();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancel_button), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setView(dialogView);
        builder.show();
    }

    private void setSearchSummaryContent(View view) {
        final TextView locationText = (TextView) view.findViewById(R.id.saved_search_location);
        final TextView descriptionText = (TextView) view.findViewById(R.id.saved_search_dialog_description);
        // The title combines the current search parameters with the total result count, while the
        // description uses the parameters alone.
        locationText.setText(getSavedSearchesPresenter().getSavedSearchTitle(
                getListingPresenter().getSearchParameters(), getListingPresenter().getTotalResults()));

        descriptionText.setText(getSavedSearchesPresenter().getSavedSearchDescription(
                getListingPresenter().getSearchParameters()));
    }

    private void removeSavedSearch() {
        // The presenter takes a list, so a single-entry list is built whose only set field is the
        // current saved search ID.
        List<SavedSearch> savedSearches = new ArrayList<>();
        SavedSearch savedSearch = new SavedSearch();
        savedSearch.setStoredSearchID(getListingPresenter().getSavedSearchID());
        savedSearches.add(savedSearch);
        getListingPresenter().removeSavedSearch(savedSearches);
    }

    private void trackSearchSaved() {
        TrackingUtils.trackEvent(this, "ENGAGEMENT", "SEARCH", "SAVED");
        TrackingUtils.trackEvent(this, "results_page_interaction", "SAVE_SEARCH", null);
    }

    private void openSavedSearches() {
        Intent intent = new Intent(this, getSavedSearchesActivity());
        // With FLAG_ACTIVITY_FORWARD_RESULT, any result the saved-searches screen sets goes to the
        // activity that started this one rather than back here.
        if (isActivityCalling()) {
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        }
        startActivity(intent);
    }

    /**
     * Subclasses provide the presenters, the target activity and the favorite handling used above.
     * addFavorite and removeFavorite should return true only when the change succeeded, because
     * onSetFavorite updates the UI based on that result.
     */
    protected abstract BaseListingPresenter getListingPresenter();

    protected abstract BaseFilterTagsView getFilterTagsView(ViewGroup filterTagsContainer);

    protected abstract BaseCountriesPresenter getCountriesPresenter();

    protected abstract BaseSavedSearchesPresenter getSavedSearchesPresenter();

    protected abstract Class getSavedSearchesActivity();

    protected abstract BaseListingPresenter getFavoritePresenter();

    public abstract boolean addFavorite(Listing listing);

    public abstract boolean removeFavorite(Listing listing);

    protected abstract void setFavoriteBottomSheet(boolean isFavorite);

    protected abstract void setFavoriteMapItem(Listing data);
}
