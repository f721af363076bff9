/*
 * Base screen for search filters. It builds the location/radius, keywords, date, redesign and tag
 * subviews and writes their changes into a filter presenter. Once the filters are drawn, it asks
 * that presenter for a result count. Subclasses supply the presenters, the tag view, the locations
 * screen class, and the clean and refresh behaviour. A location picked on the locations screen
 * comes back through onActivityResult into updateLocation, and from there into onFilterChanged and
 * requestNumberOfResults. The toolbar menu swaps its remove and collapse items to match whether
 * the filter toolbar is expanded.
 */
package com.jalvobex.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.jalvobex.mobile.model.entities.v4.common.Coordinates;
import com.jalvobex.mobile.model.entities.v4.common.Location;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;
import com.jalvobex.mobile.model.entities.v4.common.UserLocation;
import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;
import com.jalvobex.mobile.model.entities.v4.common.filter.RadiusSearchFilter;
import com.jalvobex.mobile.model.entities.v4.enums.EnumFilterTypes;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileSearchTypeSource;
import com.jalvobex.mobile.model.entities.v4.homes.PropertyTypeGroup;
import com.jalvobex.mvp.presenters.BaseConfigurationPresenter;
import com.jalvobex.mvp.presenters.BaseCountriesPresenter;
import com.jalvobex.mvp.presenters.BaseFilterPresenter;
import com.jalvobex.mvp.views.ErrorView;
import com.jalvobex.mvp.views.FiltersView;
import com.jalvobex.views.R;
import com.jalvobex.views.listeners.FilterChangeListener;
import com.jalvobex.views.listeners.FiltersLocationListener;
import com.jalvobex.views.listeners.OnFilterTagsListener;
import com.jalvobex.views.listeners.OnRedesignListener;
import com.jalvobex.views.listeners.OnTextViewListener;
import com.jalvobex.views.listeners.RadiusChangeListener;
import com.jalvobex.views.subviews.BaseFilterTagsView;
import com.jalvobex.views.subviews.BaseToolbarFiltersView;
import com.jalvobex.views.subviews.LocationFilterView;
import com.jalvobex.views.subviews.filters.FilterDateView;
import com.jalvobex.views.subviews.filters.FilterKeywordsView;
import com.jalvobex.views.subviews.filters.FilterRadiusView;
import com.jalvobex.views.subviews.filters.FilterRedesignView;
import com.jalvobex.views.utils.PreferencesManager;
import com.jalvobex.views.utils.TrackingUtils;
import com.jalvobex.views.utils.UI.AnimationUtils;

public abstract class BaseFiltersActivity extends BaseGoogleApiClientActivity implements FilterChangeListener, OnFilterTagsListener,
        RadiusChangeListener, OnRedesignListener, FiltersView, ErrorView {


    //<editor-fold desc="Variable Declaration">

    protected FilterRedesignView mFilterRedesignView;
    /**
     * Gates onFilterChanged: count requests are sent only while this is true. It is reset in
     * onCreate and nothing here sets it back to true, so changes made during setup request
     * nothing.
     */
    protected boolean filtersDrawed = false;
    protected FilterKeywordsView mFilterKeywordsView;
    protected FilterDateView mFilterDateView;
    protected LocationFilterView mLocationFilterView;
    protected LinearLayout mTitleLayout;
    /**
     * Set to true whenever a result count is requested; nothing in this class clears it.
     */
    protected boolean mOngoingTransaction;
    protected OnTextViewListener mKeywordsTextviewListener;
    protected LinearLayout mFiltersLayout;
    protected BaseFilterTagsView mFilterTagsView;
    /**
     * Read from the "search_from_map" intent extra, but only when "search_parameters" is also
     * present. When true, the radius view is hidden and tags are built in map mode.
     */
    protected boolean mIsSearchFromMap;
    protected BaseConfigurationPresenter mConfigurationPresenter;
    protected BaseCountriesPresenter mCountriesPresenter;
    protected ImageView mEditFiltersButton;
    protected View mProgressView;
    protected View mFiltersOverlay;
    protected View mFiltersOverlayBottomBar;
    /**
     * The search type source carried by the intent's search parameters, recorded before any filter
     * reset.
     */
    protected EnumMobileSearchTypeSource initialTypeSource;

    protected BaseFilterPresenter mFiltersPresenter;
    /**
     * Kept from onCreateOptionsMenu because onShowCleanIcon looks items up in it; the menu must
     * exist before the toolbar is expanded or collapsed.
     */
    private Menu toolbarMenu;
    /**
     * True while the filter toolbar is collapsed; it is reapplied whenever the options menu is
     * recreated.
     */
    private boolean showCleanIcon = true;

    /**
     * The in-memory listing design choice; setShowRedesign persists it under "is_redesign".
     */
    private boolean mShowRedesign = false;

    //</editor-fold>


    //<editor-fold desc="Activity Methods">

    protected abstract BaseFilterTagsView getFilterTagsView(ViewGroup container);

    protected abstract BaseFilterPresenter getFiltersPresenter();

    protected abstract BaseConfigurationPresenter getConfigurationPresenter();

    protected abstract BaseCountriesPresenter getCountriesPresenter();

    protected abstract Class getLocationsActivity();

    protected abstract void cleanAllFilters();

    protected abstract void refreshQuickSearchContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filtersDrawed = false;
        mOngoingTransaction = false;
        mIsSearchFromMap = false;

        // Called for its effect; the returned presenter is not stored here, so mFiltersPresenter
        // must be set by the time onResume runs.
        getFiltersPresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setFilterTags();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with unregister in onPause, so the presenter is registered only
        // while the screen is in the foreground.
        mFiltersPresenter.register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFiltersPresenter.unregister();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used by onLocationClicked.
        if (requestCode == 1) { // result from Locations
            if (data != null && resultCode == Activity.RESULT_OK) {
                // A normal pick applies the returned Location; getExtras is dereferenced directly
                // once data is non-null.
                updateLocation((Location) data.getExtras().getSerializable("locationData"));
            }
            // Result code 12 replaces the filters with a fresh copy from configuration first, so
            // the location applied afterwards lands on the new filters instead of being
            // overwritten. The location may be null when no data came back.
            if (resultCode == 12) {
                getFiltersPresenter().setFilters(getFiltersPresenter().getFiltersCopyFromConfiguration());
                Location locationData = null;
                if (data != null) {
                    locationData = (Location) data.getExtras().getSerializable("locationData");
                }
                mLocationFilterView.getFilterRadiusView().updateCountry(getCountriesPresenter().getSelectedCountry());
                updateLocation(locationData);
                refreshQuickSearchContent();
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        toolbarMenu = menu;
        getMenuInflater().inflate(R.menu.menu_filters_clean, menu);
        // Clicks on an action view do not reach onOptionsItemSelected by themselves, so each click
        // is forwarded with its item.
        menu.findItem(R.id.action_remove).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(toolbarMenu.findItem(R.id.action_remove));
            }
        });
        menu.findItem(R.id.action_collapse_toolbar).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(toolbarMenu.findItem(R.id.action_collapse_toolbar));
            }
        });
        // Restores the remove/collapse visibility from showCleanIcon on a newly inflated menu.
        onShowCleanIcon(showCleanIcon);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Leaving uses the reverse slide animation, the same one used by onBackPressed.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }

        // Only action_remove is handled here; every other id, including action_collapse_toolbar,
        // goes to the superclass.
        if (id == R.id.action_remove) {
            cleanAllFilters();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    //</editor-fold>


    @Override
    public void onFilterChanged() {
        // Until the filters are drawn, changes are ignored rather than queued.
        if (filtersDrawed) {                    //Filters are ready to get the number
            mOngoingTransaction = true;
            requestNumberOfResults();
        }
    }

    //<editor-fold desc="FilterChangeListener methods">

    @Override
    public void onFilterChanged(PropertyTypeGroup groupType) {
    }

    /**
     * Turns the last device fix into a Location whose coordinates are strings. For example,
     * latitude 40.4 becomes "40.4". The address is set only when non-empty, and nothing happens
     * while mLastLocation is null.
     */
    @Override
    public void buildLocationObj() {
        if (mLastLocation != null) {
            Location locationObj;
            Coordinates coords;

            locationObj = new Location();
            coords = new Coordinates();
            coords.setLatitude(String.valueOf(mLastLocation.getLatitude()));
            coords.setLongitude(String.valueOf(mLastLocation.getLongitude()));
            UserLocation userLocation = new UserLocation();
            userLocation.setCoordinates(coords);
            if (!TextUtils.isEmpty(mAddress)) {
                userLocation.setGeopositionAddress(mAddress);
            }
            locationObj.setUserLocation(userLocation);
            updateLocation(locationObj);
        }
    }

    @Override
    public void onRemoveFilter(String tag) {
        // Radius tags are recognised by the string form of EnumFilterTypes.RADIUS at the start of
        // the tag; removing one moves the slider back to zero.
        if (tag.startsWith(String.valueOf(EnumFilterTypes.RADIUS))) {
            mLocationFilterView.getFilterRadiusView().resetRadiusToZero();
        }
    }

    @Override
    protected void onGettingDataFromPlaceComplete() {
        /* no-op */
    }

    /**
     * Updates filter data
     *
     * @param filterData
     */
    protected void updateLocation(Location filterData) {
        // The location, or null when cleared, is always written to the filters. The view refresh
        // and the count request happen only once the location view exists.
        getFiltersPresenter().getFilters().setLocation(filterData);
        if (mLocationFilterView != null) {
            mLocationFilterView.updateLocationEditText(filterData);
            mLocationFilterView.setDefaultRadiusValues(filterData);
            mLocationFilterView.enableDisableRadiusFilter(filterData);
            onFilterChanged();
        }
    }

    /**
     * Creates the radius view inside its frame container and wraps it with the location field
     * view. Because updateLocation refreshes mLocationFilterView, this must run first.
     * mIsSearchFromMap must already be read for the radius view to be hidden.
     */
    protected void buildLocationAndRadiusFilterView(View filterLocationView, RadiusSearchFilter radiusSearchFilter, int radiusDefaultValue) {
        FilterRadiusView filterRadiusView = new FilterRadiusView((ViewGroup) findViewById(R.id.framelayout_radius_filter_container),
                radiusSearchFilter, getCountriesPresenter().getSelectedCountry(), radiusDefaultValue);
        mLocationFilterView = new LocationFilterView(filterLocationView, filterRadiusView);
        mLocationFilterView.setEnabledGeoLocation(getCountriesPresenter().isCurrentCountryLocated());
        mLocationFilterView.setLocationEditText(getFiltersPresenter().getFilters().getLocation());
        mLocationFilterView.setFilterLocationListener(buildFilterLocationListerner());
        mLocationFilterView.setRadiusChangeListener(this);
        if (mIsSearchFromMap) {
            filterRadiusView.getView().setVisibility(View.GONE);
        }
    }


    /**
     * Builds the redesign toggle only once, and only when the configuration gives a non-null
     * isShowRedesign. It also initialises PreferencesManager, which setShowRedesign then relies
     * on.
     */
    protected void setRedesignFilter() {
        if (mFilterRedesignView == null &&
                getConfigurationPresenter().getResultsConfiguration() != null &&
                getConfigurationPresenter().getResultsConfiguration().isShowRedesign() != null) {
            PreferencesManager.initializeInstance(this);
            //If the value is saved use it
            if (PreferencesManager.getInstance().containsKey("is_redesign")) {
                // A saved preference takes priority over configuration. Without one, a
                // configuration value of true turns the design on; otherwise mShowRedesign keeps
                // its current value.
                mShowRedesign = PreferencesManager.getInstance().getBoolean("is_redesign");
            } else if (getConfigurationPresenter().getResultsConfiguration() != null && getConfigurationPresenter().getResultsConfiguration().isShowRedesign()) {
                mShowRedesign = true;
            }

            mFilterRedesignView = new FilterRedesignView(mFiltersLayout, R.layout.filter_redesign, mShowRedesign, this);

        }
    }

    //</editor-fold>

    //<editor-fold desc="RadiusChangeListener methods">

    @Override
    public void onRadiusReleased() {
        // Only releasing the slider requests a count; the intermediate values reported by
        // onRadiusChanged are ignored.
        onFilterChanged();
    }

    @Override
    public void onRadiusChanged(RadiusSearchFilter mFilterRadius) {
    }


    @Override
    public void onRadiusPressed() {
    }
    //</editor-fold>

    protected void requestNumberOfResults() {
        mFiltersPresenter.getNumberOfSearchResults();
    }

    /**
     * Builds the filter tags view
     */
    protected void setFilterTags() {
        // Layouts without the tag container skip tag building entirely. The returned view is not
        // kept here, so buildFilterTags does nothing unless mFilterTagsView is set.
        ViewGroup containerViewgroup = findViewById(R.id.filter_tags_linearlayout);
        if (containerViewgroup != null) {
            getFilterTagsView(containerViewgroup);
            buildFilterTags(getFiltersPresenter().getFilters(), false);
        }
    }

    //<editor-fold desc="Animation Toolbar">

    protected void setEditFiltersClickListener(final BaseToolbarFiltersView toolBarFiltersView) {
        setExpandCollapseToolbarLitener(mEditFiltersButton, toolBarFiltersView);
        setExpandCollapseToolbarLitener(mTitleLayout, toolBarFiltersView);
        setOverlayClickListener(mFiltersOverlay, toolBarFiltersView);
        setOverlayClickListener(mFiltersOverlayBottomBar, toolBarFiltersView);
    }

    protected void setExpandCollapseToolbarLitener(View view, final BaseToolbarFiltersView toolBarFiltersView) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandCollapseToolbar(toolBarFiltersView);
            }
        });
    }

    protected void setOverlayClickListener(View view, final BaseToolbarFiltersView toolBarFiltersView) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overlay taps only collapse the toolbar; while the overlay is hidden the toolbar
                // is already collapsed and the tap is ignored.
                if (mFiltersOverlay.getVisibility() == View.VISIBLE) {
                    expandCollapseToolbar(toolBarFiltersView);
                }
            }
        });
    }

    protected void expandCollapseToolbar(BaseToolbarFiltersView toolBarFiltersView) {
        // The button's selected state is the expanded flag. Collapsing rotates the arrow to 180,
        // hides both overlays and shows the remove icon; expanding does the reverse.
        if (mEditFiltersButton.isSelected()) {
            AnimationUtils.animateView180degrees(findViewById(R.id.imageview_listingresults_expand), 180);
            mEditFiltersButton.setSelected(false);
            toolBarFiltersView.collapseToolbar();
            mFiltersOverlay.setVisibility(View.GONE);
            mFiltersOverlayBottomBar.setVisibility(View.GONE);
            // The assignment inside the call keeps showCleanIcon in step, so a recreated menu
            // shows the same icon.
            onShowCleanIcon(showCleanIcon = true);
        } else {
            AnimationUtils.animateView180degrees(findViewById(R.id.imageview_listingresults_expand), 0);
            mEditFiltersButton.setSelected(true);
            toolBarFiltersView.expandToolbar();
            mFiltersOverlay.setVisibility(View.VISIBLE);
            mFiltersOverlayBottomBar.setVisibility(View.VISIBLE);
            onShowCleanIcon(showCleanIcon = false);
        }
    }

    protected void onShowCleanIcon(boolean show) {
        if (show) {
            toolbarMenu.findItem(R.id.action_collapse_toolbar).setVisible(false);
            toolbarMenu.findItem(R.id.action_remove).setVisible(true);
        } else {
            toolbarMenu.findItem(R.id.action_collapse_toolbar).setVisible(true);
            toolbarMenu.findItem(R.id.action_remove).setVisible(false);
        }
    }

    protected void animateButton(boolean isSelected, int backgroundRes, int drawableId) {
        // The selected state set here also decides which branch expandCollapseToolbar takes on the
        // next tap.
        mEditFiltersButton.setSelected(isSelected);
        mEditFiltersButton.setBackgroundColor(backgroundRes);
        AnimatedVectorDrawableCompat avd = AnimatedVectorDrawableCompat.create(this, drawableId);
        mEditFiltersButton.setImageDrawable(avd);
        avd.start();
    }

    protected void setLocationSubtitle(Location filterData, TextView subtitle) {
        if (filterData != null && filterData.getLocationName() != null) {
            // Multi-line names are joined onto one line. For example, "Madrid" and "Centro" on two
            // lines become "Madrid, Centro". A null location or name falls back to the
            // all-locations hint.
            subtitle.setText(filterData.getLocationName().replace(System.getProperty("line.separator"), ", "));
        } else {
            subtitle.setText(getResources().getString(R.string.all_location_hint_filter));
        }
    }
    //</editor-fold>

    /**
     * Build the filters listener
     *
     * @return FiltersLocationListener
     */

    protected FiltersLocationListener buildFilterLocationListerner() {
        return new FiltersLocationListener() {
            @Override
            public void onGeoLocationClicked(EditText locationEt) {
                // Keeps the edit text so the inherited geolocation flow can write the resolved
                // address into it.
                mLocationTextView = locationEt;
                getUserGeoLocation();
            }

            @Override
            public void onLocationClicked() {
                Intent locationsActivity = new Intent(BaseFiltersActivity.this, getLocationsActivity());
                // The result comes back through onActivityResult with request code 1.
                startActivityForResult(locationsActivity, 1);
            }

            @Override
            public void onClearLocationClicked() {
                updateLocation(null);
            }
        };
    }

    protected void buildFilterTags(Filters filters, boolean isDeepLinksOnPopup) {
        // Skipped silently when there are no filters or no tag view yet.
        if (filters != null && mFilterTagsView != null) {
            mFilterTagsView.buildFilterTag(this, filters,
                    getCountriesPresenter().getSelectedCountry(), isDeepLinksOnPopup, mIsSearchFromMap);
        }
    }

    protected void removeAllViews() {
        // Only the references are dropped, so setKeywordsFilter, setDateFilter and
        // setRedesignFilter construct new views on their next call.
        mFilterKeywordsView = null;
        mFilterDateView = null;
        mFilterRedesignView = null;
    }

    public void updateFilterViewByType(Filters filters, EnumFilterTypes type) {
        switch (type) {
            case RADIUS:
                // Dereferences mLocationFilterView, so a RADIUS update requires
                // buildLocationAndRadiusFilterView to have run. Types not listed below are
                // ignored.
                if (mLocationFilterView.getFilterRadiusView() != null) {
                    mLocationFilterView.getFilterRadiusView().setFilterViewValue(filters.getRadiusSearch());
                }
                break;
            case UPDATE_DATE:
                if (mFilterDateView != null) {
                    mFilterDateView.setFilterViewValues(filters.getUpdateDate());
                }
                break;
            case KEYWORDS:
                if (mFilterKeywordsView != null) {
                    mFilterKeywordsView.setFilterViewValues(filters.getKeywords());
                }
                break;
            default:
                break;
        }
    }

    protected void getExtrasFromIntent() {
        // Without extras the presenter keeps its current search parameters and mIsSearchFromMap
        // stays false.
        if (getIntent().getExtras() != null) {
            //Get the search params, if the intent contains them
            if (getIntent().hasExtra("search_parameters")) {
                SearchParameters searchParams = (SearchParameters) getIntent().getSerializableExtra("search_parameters");
                getFiltersPresenter().setSearchParameters(searchParams);
                initialTypeSource = searchParams.getSearchTypeSource();
                if (getIntent().hasExtra("search_from_map")) {
                    mIsSearchFromMap = getIntent().getBooleanExtra("search_from_map", false);
                }
            }
        }
    }

    protected void setKeywordsFilter(Filters filters) {
        // The view is created on the first call and only refreshed afterwards. The keyword text
        // listener is reassigned each time so it always points at the current view.
        if (mFilterKeywordsView == null) {
            mFilterKeywordsView = new FilterKeywordsView(mFiltersLayout, filters.getKeywords(), this);
        } else {
            mFilterKeywordsView.setFilterViewValues(filters.getKeywords());
        }
        mKeywordsTextviewListener = mFilterKeywordsView;
    }

    protected void setDateFilter(Filters filters) {
        if (mFilterDateView == null) {
            mFilterDateView = new FilterDateView(mFiltersLayout, filters.getUpdateDate(), this);
        } else {
            mFilterDateView.setFilterViewValues(filters.getUpdateDate());
        }
    }

    protected void trackFiltersNull() {
        // Logs the configuration error that subclasses raise when the operation type is missing.
        TrackingUtils.trackEvent(this, "ERROR",
                "CONFIGURATION_ERROR", "OPERATION_TYPE_NULL");
    }

    /**
     * Resets to default the current filters if the search came from a deep link
     * or a stored search.
     */
    protected void resetFilterToDefaultsIfNeeded() {
        // Searches that come from a deep link or a stored search start from default filter values;
        // any other source keeps its selections.
        EnumMobileSearchTypeSource currentTypeSource = getFiltersPresenter().getSearchParameters().getSearchTypeSource();
        if (getFiltersPresenter().isDeepLinkTypeSource(currentTypeSource) ||
                getFiltersPresenter().isStoredSearchTypeSource(currentTypeSource)) {
            getFiltersPresenter().getFilters().resetSelectedValuesToDefault();
        }
    }

    @Override
    public void onRedesignChecked(boolean showRedesign) {
        // Only recorded here; setShowRedesign saves the choice and reports it.
        mShowRedesign = showRedesign;
    }


    /**
     * Compares the chosen design with the value that was in effect before: the saved preference,
     * or the configuration when nothing is saved. It logs an event when they differ and always
     * saves the choice. For example, with nothing saved and a configuration value of true,
     * unchecking the toggle gives false, which differs from true, so it logs SMALL_IMAGES_DESIGN
     * and saves false.
     */
    protected void setShowRedesign() {
        if (mFilterRedesignView != null && getConfigurationPresenter().getResultsConfiguration() != null &&
                getConfigurationPresenter().getResultsConfiguration().isShowRedesign() != null) {
            boolean design;
            //If the value is saved use it
            if (PreferencesManager.getInstance().containsKey("is_redesign")) {
                design = PreferencesManager.getInstance().getBoolean("is_redesign");
            } else {

                design = getConfigurationPresenter().getResultsConfiguration() != null &&
                        getConfigurationPresenter().getResultsConfiguration().isShowRedesign();
            }
            if (mShowRedesign != design) {
                TrackingUtils.trackEvent(this, "filter_interaction", "CHANGE_LISTING_DESIGN",
                        mShowRedesign ? "BIG_IMAGES_DESIGN" : "SMALL_IMAGES_DESIGN");
            }
            PreferencesManager.getInstance().setBoolean("is_redesign", mShowRedesign);
        }
    }


    @Override
    public boolean onGetRedesign() {
        // This base class always reports the redesign as off.
        return false;
    }
}
