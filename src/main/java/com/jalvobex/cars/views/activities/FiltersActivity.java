/*
 * Builds the car search filter screen. When the intent carries extras, it reads them, merges the
 * loaded filters with configuration defaults, draws the filter views and asks for a result count.
 * The FiltersPresenter holds the shared FilterCars object. Toolbar edits, car selection, tag
 * removal and reset all change that object, then redraw the titles, the tags or the affected
 * filter view. Result counts arrive in onResultsReceived, which either relabels the search button
 * or, if a search was tapped while a count was pending, opens the listing. Searching starts
 * ListingResultsActivity with the presenter's search parameters and closes this screen.
 */
package com.jalvobex.cars.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvobex.cars.R;
import com.jalvobex.cars.mvp.presenters.ConfigurationPresenter;
import com.jalvobex.cars.mvp.presenters.CountriesPresenter;
import com.jalvobex.cars.mvp.presenters.FiltersPresenter;
import com.jalvobex.cars.views.application.CarsApplication;
import com.jalvobex.cars.views.listeners.CarFilterChangeListener;
import com.jalvobex.cars.views.subviews.FilterFuelView;
import com.jalvobex.cars.views.subviews.FilterMileageView;
import com.jalvobex.cars.views.subviews.FilterTagsView;
import com.jalvobex.cars.views.subviews.FilterYearView;
import com.jalvobex.cars.views.subviews.ToolBarFiltersCarsView;
import com.jalvobex.mobile.model.entities.merger.filters.FilterCarsMerger;
import com.jalvobex.mobile.model.entities.merger.filters.FilterMerger;
import com.jalvobex.mobile.model.entities.v4.cars.Car;
import com.jalvobex.mobile.model.entities.v4.cars.FilterCars;
import com.jalvobex.mobile.model.entities.v4.common.Location;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;
import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;
import com.jalvobex.mobile.model.entities.v4.enums.EnumFilterTypes;
import com.jalvobex.mvp.presenters.BaseConfigurationPresenter;
import com.jalvobex.mvp.presenters.BaseCountriesPresenter;
import com.jalvobex.mvp.presenters.BaseFilterPresenter;
import com.jalvobex.views.activities.BaseFiltersActivity;
import com.jalvobex.views.listeners.ToolbarFilterChangeListener;
import com.jalvobex.views.subviews.BaseFilterTagsView;
import com.jalvobex.views.subviews.filters.FilterPhotoView;
import com.jalvobex.views.subviews.filters.FilterPriceView;
import com.jalvobex.views.utils.LocationUtils;
import com.jalvobex.views.utils.TrackingUtils;

/**
 * Car-specific filter screen on top of the base filter activity; it also receives quick-search
 * toolbar changes through ToolbarFilterChangeListener.
 */
public class FiltersActivity extends BaseFiltersActivity implements ToolbarFilterChangeListener {

    /**
     * Header title, filled by setTitleAndSubtitle with the selected car's name, the search text or
     * a generic hint.
     */
    @BindView(R.id.textview_listing_searchtitle)
    TextView mFilterHeaderTitle;

    /**
     * Subtitle showing the filter location, set through setLocationSubtitle.
     */
    @BindView(R.id.textview_listing_numberandlocation)
    TextView mFilterLocation;

    /**
     * Search button that also shows the result count: updateSearchResultsValue and
     * disableSearchButton change its label, background and clickability, and clicks go to
     * onPerformSearch.
     */
    @BindView(R.id.search_button)
    Button searchButton;

    /**
     * Filter views are created lazily by the set*Filter methods and reused afterwards;
     * removeAllViews nulls them so the next draw builds new ones, and price and mileage stay null
     * when no country is selected.
     */
    private FilterMileageView mFilterMileageView;
    private FilterYearView mFilterYearView;
    private FilterPriceView mFilterPriceView;
    private FilterFuelView mFilterFuelView;
    /**
     * Quick search toolbar, created only in setUpQuickSearchFilters, so it exists only after
     * setUpFilters ran with non-null filters.
     */
    private ToolBarFiltersCarsView mToolBarFiltersCarsView;
    private FilterPhotoView mFilterPhotoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filters);

        setupActionBar();

        // Must be assigned before drawFiltersViews, because every filter view is built with this
        // layout as its container.
        mFiltersLayout = (LinearLayout) findViewById(R.id.linearlayout_filters_container);
        // Binding comes first so searchButton and mProgressView exist before any setup or result
        // callback touches them.
        bindViews();
        // With no extras nothing is set up and no count is requested, so only the bound layout is
        // shown.
        if (getIntent().getExtras() != null) {
            getExtrasFromIntent();
            // Merging runs before setUpFilters because it replaces null filters with configuration
            // defaults, and setUpFilters finishes the activity when the filters are still null.
            mergeSearchParamsFiltersWithConfigDefaults();
            setUpFilters();
            requestNumberOfResults();
        }
        TrackingUtils.trackScreen(this, "FILTERS");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The collapse action toggles the quick search toolbar; returning true marks the item as
        // handled.
        if (id == R.id.action_collapse_toolbar) {
            expandCollapseToolbar(mToolBarFiltersCarsView);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3 is the request code passed when onEditSelectedCar starts CarsActivity; null data or a
        // cancelled result leaves the selected car as it was.
        if (requestCode == 3 && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                updateSelectedCar(data);
            }
        }
    }

    @Override
    protected BaseFilterPresenter getFiltersPresenter() {
        // Each getter creates its presenter once and caches it in the base class field; code that
        // reads mFiltersPresenter directly depends on this getter having run first.
        if (mFiltersPresenter == null) {
            mFiltersPresenter = new FiltersPresenter(this, this, CarsApplication.getComponent(this));
        }
        return mFiltersPresenter;
    }

    @Override
    protected BaseConfigurationPresenter getConfigurationPresenter() {
        if (mConfigurationPresenter == null) {
            mConfigurationPresenter = new ConfigurationPresenter(CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
        }
        return mConfigurationPresenter;
    }

    @Override
    protected BaseCountriesPresenter getCountriesPresenter() {
        if (mCountriesPresenter == null) {
            mCountriesPresenter = new CountriesPresenter(CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
        }
        return mCountriesPresenter;
    }

    @Override
    public void showError(Status status) {
        super.handleError(status);
    }

    @Override
    public void onResultsReceived(Integer numOfResults, StatusResponseTiming timingTrack) {
        // Clearing the pending flag lets the next onPerformSearch open the listing at once instead
        // of waiting.
        mOngoingTransaction = false;

        // A visible progress view means the user tapped search while this count was pending, so
        // the listing opens now; with zero results the spinner is hidden and the button disabled,
        // which drops that pending search.
        if (numOfResults > 0) {
            if (mProgressView.getVisibility() == View.VISIBLE) {
                openListingActivity();
            } else {
                updateSearchResultsValue(numOfResults);
            }
        } else {
            mProgressView.setVisibility(View.GONE);
            disableSearchButton();
        }

        trackResponseTiming(timingTrack);
    }

    @Override
    public void trackResponseTiming(StatusResponseTiming timing) {
        TrackingUtils.trackTimingEvent(this, timing);
    }

    @Override
    public void onToolbarFilterChanged() {
        // Title and tags are rebuilt from the presenter's filters, which the toolbar has just
        // changed.
        setTitleAndSubtitle();
        buildFilterTags(getFiltersPresenter().getFilters(), true);
    }

    @Override
    protected void updateLocation(Location location) {
        super.updateLocation(location);
        // The new location is stored in the shared filters before the refresh so that the subtitle
        // and tags use it.
        getFiltersPresenter().getFilters().setLocation(location);
        onToolbarFilterChanged();
    }

    @Override
    protected void cleanAllFilters() {
        FilterCars filtersCars = (FilterCars) getFiltersPresenter().getFilters();
        if (filtersCars != null) {
            // Resets the values to their defaults and gives the radius view the default for the
            // current location; the existing filter views are then updated in place rather than
            // rebuilt, and a new count is requested.
            filtersCars.resetSelectedValuesToDefault();
            mLocationFilterView.getFilterRadiusView().setDefaultValueForCurrentLocation(filtersCars.getLocation());
        }
        drawFiltersViews(filtersCars);
        onFilterChanged();
        mFiltersPresenter.getNumberOfSearchResults();
    }

    @Override
    protected BaseFilterTagsView getFilterTagsView(ViewGroup filtersContainer) {
        // The tag view is created once and reused for every later tag rebuild.
        if (mFilterTagsView == null) {
            mFilterTagsView = new FilterTagsView(filtersContainer, this);
        }
        return mFilterTagsView;
    }

    @Override
    protected void refreshQuickSearchContent() {
        FilterCars filters = (FilterCars) getFiltersPresenter().getFilters();
        // When the presenter has no filters yet, the configuration's car filters fill the toolbar
        // instead.
        if (filters == null) {
            filters = ((ConfigurationPresenter) getConfigurationPresenter()).getFiltersCars();
        }

        mToolBarFiltersCarsView.setFilters(filters);
        if (filters != null) {
            mToolBarFiltersCarsView.updateSelectedCarEditText(filters.getCar());
            // The location field is updated only when a location is set, so a null location keeps
            // whatever text is already shown.
            if (filters.getLocation() != null) {
                mLocationFilterView.updateLocationEditText(filters.getLocation());
            }
        }
    }

    @OnClick(R.id.search_button)
    public void onPerformSearch() {

        // Marks this as a regular search and drops keyboard focus from the keywords field before
        // deciding whether to open the listing.
        getFiltersPresenter().setRegularSearchSourceType();

        if (mKeywordsTextviewListener != null) {
            mKeywordsTextviewListener.resignFocus();
        }

        // If no count request is pending, the listing opens at once; otherwise the button text is
        // cleared and the spinner shown, and onResultsReceived opens the listing when the count
        // arrives.
        if (!mOngoingTransaction) {
            setShowRedesign();
            openListingActivity();
        } else {
            searchButton.setText("");
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshResults() {
        // A full rebuild: removeAllViews nulls the filter views, so drawFiltersViews constructs
        // new ones.
        removeAllViews();
        drawFiltersViews((FilterCars) getFiltersPresenter().getFilters());
        onFilterChanged();
    }


    @Override
    public Filters getFilters() {
        return getFiltersPresenter().getFilters();
    }

    @Override
    protected void removeAllViews() {
        // The fields are nulled so that the set*Filter methods build new views into the emptied
        // layout rather than updating views that were removed.
        mFiltersLayout.removeAllViews();
        mFilterPriceView = null;
        mFilterMileageView = null;
        mFilterFuelView = null;
        mFilterYearView = null;
        mFilterPhotoView = null;
        super.removeAllViews();
    }

    @Override
    public void onFilterChanged() {
        super.onFilterChanged();
        // Tags are rebuilt on every filter change so they match the current values.
        buildFilterTags(getFiltersPresenter().getFilters(), true);
    }

    @Override
    protected Class getLocationsActivity() {
        return LocationsActivity.class;
    }

    @Override
    public void onRemoveFilter(String filterPath) {
        super.onRemoveFilter(filterPath);
        // The presenter strips the value at filterPath, then only the view for that path's filter
        // type is refreshed.
        getFiltersPresenter().removeFilter(getFiltersPresenter().getFilters(), filterPath);
        this.updateFilterViewByType(getFiltersPresenter().getFilters(), mFiltersPresenter.getFilterType(filterPath));
    }

    @Override
    public void onRemoveFilterAnimationEnded() {
        // Calls the base onFilterChanged rather than this class's override, so the tags are not
        // rebuilt again after the removal animation.
        super.onFilterChanged();
    }

    @Override
    public void updateFilterViewByType(Filters filters, EnumFilterTypes filterType) {
        // Car-specific types read their values from the presenter's filters; any other type, with
        // the passed filters, goes to the base class.
        FilterCars carFilters = (FilterCars) getFiltersPresenter().getFilters();
        switch (filterType) {
            case PRICE:
                // Each case skips a view that was never created; for example, PRICE with no
                // selected country has no price view, so nothing happens.
                if (mFilterPriceView != null) {
                    mFilterPriceView.setFilterViewValues(getContext(), carFilters.getPrice());
                }
                break;
            case MILEAGE:
                if (mFilterMileageView != null) {
                    mFilterMileageView.setFilterViewValues(carFilters.getMileage());
                }
                break;
            case YEAR:
                if (mFilterYearView != null) {
                    mFilterYearView.setFilterViewValues(carFilters.getYear());
                }
                break;
            case FUELS:
                if (mFilterFuelView != null) {
                    mFilterFuelView.setFilterViewValues(carFilters.getFuels());
                }
                break;
            case ONLY_PHOTOS:
                if (mFilterPhotoView != null) {
                    mFilterPhotoView.setFilterViewValue(carFilters.getOnlyWithPhotos());
                }
                break;
            default:
                super.updateFilterViewByType(filters, filterType);
                break;
        }
    }

    protected void openListingActivity() {

        Intent intent = new Intent(this, ListingResultsActivity.class);
        intent.putExtra("search_parameters", getFiltersPresenter().getSearchParameters());
        // CLEAR_TOP together with finishAffinity leaves the listing as the screen to return to:
        // this activity and those below it in the task that share its affinity are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        TrackingUtils.trackEvent(this, "filter_interaction", "SEARCH_SUBMITTED", null);
        finishAffinity();
    }

    private void bindToolbarFilterViews() {
        // These toolbar widgets fill base class fields that carry no @BindView annotation, so they
        // are looked up by hand.
        mTitleLayout = (LinearLayout) ButterKnife.findById(this, R.id.toolbar_title);

        mEditFiltersButton = (ImageView) ButterKnife.findById(this, R.id.imageview_listingresults_expand);
        mFiltersOverlay = ButterKnife.findById(this, R.id.view_filters_overlay);
        mFiltersOverlayBottomBar = ButterKnife.findById(this, R.id.view_filters_overlaybottombar);
    }

    private void updateSearchResultsValue(int number) {
        // Makes the button clickable again, because disableSearchButton turns clicking off when a
        // count is zero.
        searchButton.setClickable(true);
        // The count is formatted by LocationUtils, then inserted into the button's string
        // resource.
        String numberStr = LocationUtils.formatNumber(this, number);
        String stringButtonText = String.format(getString(R.string.search_filter_button_results_text), numberStr);
        searchButton.setText(stringButtonText);
        searchButton.setBackgroundResource(R.drawable.button_custom_accent_filled);
    }

    private void disableSearchButton() {
        searchButton.setClickable(false);
        // The zero label uses the listing title resource formatted with 0, shown on a grey
        // background.
        String numberStr = String.format(getString(R.string.title_activity_listing_list), 0);
        searchButton.setText(numberStr);
        searchButton.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.darker_gray));
    }

    private void setTitleAndSubtitle() {
        FilterCars filters = (FilterCars) getFiltersPresenter().getFilters();
        // The title uses, in order, the car's display name, then the search text with hyphens
        // turned into spaces ("red-sports-car" becomes "red sports car"), then the generic hint.
        if (filters != null && filters.getCar() != null && !TextUtils.isEmpty(filters.getCar().getDisplayName())) {
            mFilterHeaderTitle.setText(filters.getCar().getDisplayName());
        } else if (!TextUtils.isEmpty(getFiltersPresenter().getSearchParameters().getSearchText())) {
            mFilterHeaderTitle.setText(getFiltersPresenter().getSearchParameters().getSearchText().replace("-", " "));
        } else {
            mFilterHeaderTitle.setText(getResources().getString(R.string.all_car_hint_filter));
        }

        setLocationSubtitle(filters.getLocation(), mFilterLocation);
    }

    private void setUpFilters() {

        FilterCars filtersCars = (FilterCars) getFiltersPresenter().getFilters();
        // When there are no filters, the case is tracked and the activity finishes; the return
        // stops any view from being built.
        if (filtersCars == null) {
            trackFiltersNull();
            finish();
            return;
        }

        setTitleAndSubtitle();

        // This container holds both the location and radius view and the quick search toolbar.
        View view = findViewById(R.id.layout_filters_toolbarfilterscontainer);

        //Location Radius View
        buildLocationAndRadiusFilterView(view, filtersCars.getRadiusSearch(), R.layout.filter_radius_white);

        setUpQuickSearchFilters(view);
        drawFiltersViews(filtersCars);
        setFilterTags();
    }

    private void setUpQuickSearchFilters(View view) {
        // The advanced toolbar is hidden; this screen only uses the quick search toolbar.
        findViewById(R.id.layout_advanced_filters_toolbar).setVisibility(View.GONE);

        CarFilterChangeListener listener = new CarFilterChangeListener() {
            @Override
            public void onEditSelectedCar() {
                // Request code 3 is the one onActivityResult checks before applying the chosen
                // car.
                startActivityForResult(new Intent(FiltersActivity.this, CarsActivity.class), 3);
            }

            @Override
            public void onClearCarClicked() {
                updateSelectedCar(null);
            }
        };

        mToolBarFiltersCarsView = new ToolBarFiltersCarsView(view, this, mLocationFilterView, listener, null);
        mToolBarFiltersCarsView.setLocationEditText(getFiltersPresenter().getFilters());
        Car car = ((FilterCars) getFiltersPresenter().getFilters()).getCar();
        mToolBarFiltersCarsView.setSelectedCar(car);
        // Fuels are edited through the separate FilterFuelView, so the toolbar's fuel selector is
        // hidden.
        mToolBarFiltersCarsView.hideFuelTypeSelector();
        setEditFiltersClickListener(mToolBarFiltersCarsView);
    }

    private void updateSelectedCar(Intent data) {
        // Data holding "carsData" sets that car; null data or data without it clears the car, and
        // both paths refresh the title and tags.
        if (data != null && data.hasExtra("carsData")) {
            Car car = (Car) data.getExtras().getSerializable("carsData");
            ((FilterCars) getFiltersPresenter().getFilters()).setCar(car);
            mToolBarFiltersCarsView.updateSelectedCarEditText(car);
        } else {
            ((FilterCars) getFiltersPresenter().getFilters()).setCar(null);
            mToolBarFiltersCarsView.updateSelectedCarEditText(null);
        }
        onToolbarFilterChanged();
    }

    private void drawFiltersViews(FilterCars filtersCars) {
        // Price and mileage are built with the selected country, so they are drawn only when one
        // exists.
        if (getCountriesPresenter().getSelectedCountry() != null) {
            setPriceFilter(filtersCars);
            setMileageFilter(filtersCars);
        }
        setYearFilter(filtersCars);
        setFuelFilter(filtersCars);
        setOnlyWithPhotosFilter(filtersCars);
        setDateFilter(filtersCars);
        setKeywordsFilter(filtersCars);
        setRedesignFilter();
        // Marks that the filter views have been drawn at least once.
        filtersDrawed = true;
    }

    private void setPriceFilter(FilterCars filters) {
        // Creates the view on the first draw; later draws only push the current price values into
        // it.
        if (mFilterPriceView == null) {
            mFilterPriceView = new FilterPriceView(mFiltersLayout, filters.getPrice(), getCountriesPresenter().getSelectedCountry(), this);
        } else {
            mFilterPriceView.setFilterViewValues(getContext(), filters.getPrice());
        }
    }

    private void setMileageFilter(FilterCars filters) {
        if (mFilterMileageView == null) {
            mFilterMileageView = new FilterMileageView(mFiltersLayout, filters.getMileage(), getCountriesPresenter().getSelectedCountry(), this);
        } else {
            mFilterMileageView.setFilterViewValues(filters.getMileage());
        }
    }

    private void setYearFilter(FilterCars filters) {
        if (mFilterYearView == null) {
            mFilterYearView = new FilterYearView(mFiltersLayout, filters.getYear(), this);
        } else {
            mFilterYearView.setFilterViewValues(filters.getYear());
        }
    }

    private void setFuelFilter(FilterCars filters) {
        if (mFilterFuelView == null) {
            mFilterFuelView = new FilterFuelView(mFiltersLayout, filters.getFuels(), this);
        } else {
            mFilterFuelView.setFilterViewValues(filters.getFuels());
        }
    }

    private void setOnlyWithPhotosFilter(FilterCars filters) {
        if (mFilterPhotoView == null) {
            mFilterPhotoView = new FilterPhotoView(mFiltersLayout, filters.getOnlyWithPhotos(), this);
        } else {
            mFilterPhotoView.setFilterViewValue(filters.getOnlyWithPhotos());
        }
    }

    private void bindViews() {
        // Fills the @BindView fields and connects the search button click to onPerformSearch.
        ButterKnife.bind(this);
        bindToolbarFilterViews();
        mProgressView = findViewById(R.id.button_progress);
        // Puts the search icon at the start of the button text.
        searchButton.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_search), null, null, null);
    }

    private void mergeSearchParamsFiltersWithConfigDefaults() {
        FilterCars fillCarsfiltersDefaults = (FilterCars) mFiltersPresenter.getFiltersCopyFromConfiguration();

        FilterCars fillCarsFiltersLoaded = (FilterCars) getFiltersPresenter().getFilters();
        // Loaded filters keep their values and are merged field by field with the configuration
        // defaults; when nothing was loaded, the defaults become the presenter's filters.
        if (fillCarsFiltersLoaded != null) {
            FilterCarsMerger.mergePrice(fillCarsFiltersLoaded, fillCarsfiltersDefaults);
            FilterCarsMerger.mergeMileage(fillCarsFiltersLoaded, fillCarsfiltersDefaults);
            FilterCarsMerger.mergeYear(fillCarsFiltersLoaded, fillCarsfiltersDefaults);
            FilterCarsMerger.mergeFuels(fillCarsFiltersLoaded, fillCarsfiltersDefaults);
            FilterCarsMerger.mergeOnlyWithPhotos(fillCarsFiltersLoaded, fillCarsfiltersDefaults);
            FilterMerger.mergeRadius(fillCarsFiltersLoaded, fillCarsfiltersDefaults);
            FilterMerger.mergeUpdatedDate(fillCarsFiltersLoaded, fillCarsfiltersDefaults);
            FilterMerger.initKeywordfilter(fillCarsFiltersLoaded, fillCarsfiltersDefaults);
        } else {
            getFiltersPresenter().setFilters(fillCarsfiltersDefaults);
        }
    }

    @Override
    protected String getGoogleApiKey() {
        return getResources().getString(R.string.google_api_key);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
