/*
 * Shows the car search results screen. On first launch it hands off to the search screen and
 * closes; otherwise it sets up the listing fragment, the quick-search toolbar and the filter tags.
 * Presenters are built on first use from the CarsApplication components and kept in inherited
 * fields, except the countries presenter, which is built anew on each call. Search responses
 * arrive through showListings, which fills either the listing fragment or the no-results fragment
 * and then refreshes the toolbar, title and tags. Toolbar edits write into the listing presenter's
 * SearchParameters, and refreshResults reruns the search only after the toolbar reports a change.
 */
package com.jalvobex.cars.views.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvobex.cars.R;
import com.jalvobex.cars.mvp.presenters.ConfigurationPresenter;
import com.jalvobex.cars.mvp.presenters.CountriesPresenter;
import com.jalvobex.cars.mvp.presenters.FavoritesPresenter;
import com.jalvobex.cars.mvp.presenters.FiltersPresenter;
import com.jalvobex.cars.mvp.presenters.ListingResultsPresenter;
import com.jalvobex.cars.mvp.presenters.LoginPresenter;
import com.jalvobex.cars.mvp.presenters.RateAppPresenter;
import com.jalvobex.cars.mvp.presenters.SavedSearchesPresenter;
import com.jalvobex.cars.mvp.presenters.SearchPresenter;
import com.jalvobex.cars.mvp.presenters.SharedListingPresenter;
import com.jalvobex.cars.mvp.presenters.TrackDataPresenter;
import com.jalvobex.cars.views.adapters.CarsSimilarListingsAdapter;
import com.jalvobex.cars.views.application.CarsApplication;
import com.jalvobex.cars.views.fragments.ListingFragment;
import com.jalvobex.cars.views.listeners.CarFilterChangeListener;
import com.jalvobex.cars.views.receivers.CustomTabsActionReceiver;
import com.jalvobex.cars.views.subviews.FilterTagsView;
import com.jalvobex.cars.views.subviews.ToolBarFiltersCarsView;
import com.jalvobex.mobile.model.entities.v4.cars.Car;
import com.jalvobex.mobile.model.entities.v4.cars.FilterCars;
import com.jalvobex.mobile.model.entities.v4.cars.Fuel;
import com.jalvobex.mobile.model.entities.v4.common.Country;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;
import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;
import com.jalvobex.mobile.model.entities.v4.common.filter.RadiusSearchFilter;
import com.jalvobex.mobile.model.entities.v4.common.response.SearchResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;
import com.jalvobex.mvp.presenters.BaseConfigurationPresenter;
import com.jalvobex.mvp.presenters.BaseCountriesPresenter;
import com.jalvobex.mvp.presenters.BaseListingPresenter;
import com.jalvobex.mvp.presenters.BaseLoginPresenter;
import com.jalvobex.mvp.presenters.BaseRateAppPresenter;
import com.jalvobex.mvp.presenters.BaseSavedSearchesPresenter;
import com.jalvobex.mvp.presenters.BaseSearchPresenter;
import com.jalvobex.mvp.presenters.BaseSharedListingPresenter;
import com.jalvobex.mvp.presenters.BaseTrackDataPresenter;
import com.jalvobex.views.activities.BaseListingResultsActivity;
import com.jalvobex.views.adapters.BaseSimilarListingRecyclerAdapter;
import com.jalvobex.views.fragments.BaseFragment;
import com.jalvobex.views.fragments.NoListingResultsFragment;
import com.jalvobex.views.listeners.OnListingClickListener;
import com.jalvobex.views.subviews.BaseFilterTagsView;
import com.jalvobex.views.utils.LocationUtils;
import com.jalvobex.views.utils.TrackingUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings({ "unchecked" })
public class ListingResultsActivity extends BaseListingResultsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the three @OnClick handlers of this class to their views. It runs before the
        // first-launch check, so it happens even when the activity closes right away.
        ButterKnife.bind(this);

        // On first launch the search screen is opened and this activity finishes, so the listing
        // fragment, quick search and tags are never set up in that case.
        if (isFirstLaunch()) {
            Intent intent = new Intent(this, getSearchActivityClass());
            startActivity(intent);
            finish();

        } else {
            // The fragment is attached first. setUpQuicksearch then creates mToolBarFiltersView,
            // which refreshQuickSearchContent, refreshResults and updateSelectedCar cast and use
            // without a null check.
            initializeListingFragment();
            setUpQuicksearch();
            setFilterTags();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the one the car listener in setUpQuicksearch uses to open
        // CarsActivity. A cancelled pick or a missing result intent leaves the selected car
        // unchanged.
        if (requestCode == 3 && data != null && resultCode == RESULT_OK) {
            updateSelectedCar(data);
        }
    }

    @Override
    public boolean addFavorite(Listing listing) {
        // The cast holds because getFavoritesPresenter only ever creates a FavoritesPresenter.
        return ((FavoritesPresenter) getFavoritesPresenter()).addFavorite(listing);
    }

    @Override
    public boolean removeFavorite(Listing listing) {
        return ((FavoritesPresenter) getFavoritesPresenter()).removeFavorite(listing);
    }

    @Override
    protected BaseListingPresenter getListingPresenter() {
        // Built on first use and then kept, so later calls, including the casts to
        // ListingResultsPresenter in this class, work on the same presenter and its
        // SearchParameters.
        if (mListingPresenter == null) {
            mListingPresenter = new ListingResultsPresenter(this, this, CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
        }
        return mListingPresenter;
    }

    @Override
    protected BaseListingPresenter getFavoritesPresenter() {
        if (mFavoritesPresenter == null) {
            mFavoritesPresenter = new FavoritesPresenter(this, this, CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
        }
        return mFavoritesPresenter;
    }

    @Override
    protected BaseSharedListingPresenter getSharedSearchesPresenter() {
        if (mSharedListingsPresenter == null) {
            mSharedListingsPresenter = new SharedListingPresenter(CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
        }
        return mSharedListingsPresenter;
    }

    @Override
    protected BaseSavedSearchesPresenter getSavedSearchesPresenter() {
        if (mSavedSearchesPresenter == null) {
            mSavedSearchesPresenter = new SavedSearchesPresenter(this, this, CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
        }
        return mSavedSearchesPresenter;
    }

    @Override
    protected BaseRateAppPresenter getBaseRateAppPresenter() {
        if (mBaseRateAppPresenter == null) {
            mBaseRateAppPresenter = new RateAppPresenter(this, CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
        }
        return mBaseRateAppPresenter;
    }

    @Override
    protected BaseConfigurationPresenter getConfigurationPresenter() {
        if (mConfigurationPresenter == null) {
            mConfigurationPresenter = new ConfigurationPresenter(this, CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
        }
        return mConfigurationPresenter;
    }

    @Override
    protected BaseLoginPresenter getLoginPresenter() {
        if (mLoginPresenter == null) {
            mLoginPresenter = new LoginPresenter(CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
        }
        return mLoginPresenter;
    }

    @Override
    protected BaseSearchPresenter getSearchPresenter() {
        if (mSearchPresenter == null) {
            mSearchPresenter = new SearchPresenter(this, CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
        }
        return mSearchPresenter;
    }

    @Override
    protected BaseTrackDataPresenter getTrackDataPresenter() {
        if (mTrackDataPresenter == null) {
            mTrackDataPresenter = new TrackDataPresenter(CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
        }
        return mTrackDataPresenter;
    }

    @Override
    protected BaseCountriesPresenter getCountriesPresenter() {
        // Unlike the other getters, this one builds a new CountriesPresenter on each call instead
        // of keeping one.
        return new CountriesPresenter(CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
    }

    @Override
    protected Class getSavedActivity() {
        return SavedActivity.class;
    }

    @Override
    protected Class getCustomTabActionReceiverClass() {
        return CustomTabsActionReceiver.class;
    }

    @Override
    protected Class getListingDetailActivityClass() {
        return ListingDetailActivity.class;
    }

    @Override
    protected Class getSearchActivityClass() {
        return SearchActivity.class;
    }

    @Override
    protected String getListingShareMessage() {
        return getString(R.string.share_item_message);
    }

    @Override
    public void trackResponseTiming(StatusResponseTiming responseTimeMillis) {
        TrackingUtils.trackTimingEvent(this, responseTimeMillis);
    }

    @Override
    public void requestNumberOfResultsWithFilterDefaults() {
        getListingPresenter().requestNumberOfResultsWithDefaultFilters();
    }

    @OnClick(R.id.linearlayout_buttontoolbar_sort)
    public void onSortClick(View view) {
        onSort(view);
    }

    @OnClick(R.id.linearlayout_buttontoolbar_alert)
    public void onSaveSearch(View view) {
        onSaveSearch();
    }

    @OnClick(R.id.button_advanced_filters_toolbar)
    public void onFiltersPressed() {
        // Builds the same intent as openFiltersActivity, for the toolbar's advanced-filters
        // button.
        Intent filtersIntent = new Intent(this, FiltersActivity.class);
        // Passes the current search parameters so the filters screen opens on the active search.
        filtersIntent.putExtra("search_parameters", getListingPresenter().getSearchParameters());
        super.openFiltersScreenWithIntent(filtersIntent);
    }

    @Override
    public void showListings(SearchResponse searchResponse) {
        // The response's listings are added before the emptiness check and before mListings is
        // read below.
        addListingsFromResponse(searchResponse);

        if (!getListingPresenter().isResponseEmpty()) {
            loadDataIntoFragment(mListingFragment, searchResponse.getTotalResults(), isFirstPage(searchResponse));
            // When there are results, the "see more listings" block is hidden.
            findViewById(R.id.linearlayout_seemorelistings).setVisibility(View.GONE);
            // Only the first listing is passed to the shared-link check, and only when mListings
            // is not empty.
            if (getSharedSearchesPresenter() != null && mListings.size() > 0) {
                getSharedSearchesPresenter().addIfSharedLink(mListings.get(0));
            }
        } else {
            showNoResults();
            trackActionNoResults();
        }
        refreshQuickSearchContent();
        setSearchTitle();
        setSubTitleWithResultsNumber(mTotalResults);
        // A page counter of 1 means the first page of a search. Filter tags, the rate-app search
        // count and search-result tracking therefore happen once per search, not once per loaded
        // page.
        if (getListingPresenter().getPageCounter() == 1) {
            setFilterTags();
            getBaseRateAppPresenter().incrementSearches(getContext());
            trackSearchResults(searchResponse);

        }
        // Timing is tracked only when both the response and its status are present.
        if (searchResponse != null && searchResponse.getStatus() != null) {
            trackResponseTiming(searchResponse.getStatus().getResponseTimingMillis());
        }
    }

    @Override
    public void onItemClick(int position) {
        // Item taps open IntermediateDetailActivity, not the class returned by
        // getListingDetailActivityClass.
        super.onItemClick(position, new Intent(this, IntermediateDetailActivity.class));
    }

    @Override
    public void onSeeMoreListingClicked() {
        openFiltersActivity();
    }

    @Override
    public void openFiltersActivity() {
        Intent filtersIntent = new Intent(this, FiltersActivity.class);
        // Passes the current search parameters so the filters screen opens on the active search,
        // as in onFiltersPressed.
        filtersIntent.putExtra("search_parameters", getListingPresenter().getSearchParameters());
        super.openFiltersScreenWithIntent(filtersIntent);
    }

    @Override
    protected String buildSeeMoreListingsMessage() {
        // The message is filled with the car name, then the location name, and each falls back to
        // a lowercased "all" hint. Example: with no car chosen and a named location, carName is
        // the lowercased all_car_hint_filter text and locationName comes from LocationUtils.
        Resources resources = getResources();
        FilterCars filters = (FilterCars) getListingPresenter().getSearchParameters().getFilters();
        String locationName = null;
        String carName = null;

        // A location is used only if it has a non-empty name; otherwise the lowercased
        // all-locations hint is used.
        if (filters != null && filters.getLocation() != null && !TextUtils.isEmpty(filters.getLocation().getLocationName())) {
            locationName = LocationUtils.getMostAccurateLocationName(filters.getLocation());
        } else {
            locationName = resources.getString(R.string.all_location_hint_filter).toLowerCase();
        }

        if (filters != null && filters.getCar() != null && !TextUtils.isEmpty(filters.getCar().getDisplayName())) {
            carName = filters.getCar().getDisplayName();
        } else {
            carName = resources.getString(R.string.all_car_hint_filter).toLowerCase();
        }

        return resources.getString(R.string.more_listings_review_filters_text, carName, locationName);
    }

    @Override
    protected BaseSimilarListingRecyclerAdapter newSimilarListingAdapter(List<Listing> similarListings, BaseListingPresenter favoritesPresenter, OnListingClickListener listener,
                                                                         int similarListingsType) {
        return new CarsSimilarListingsAdapter(similarListings, favoritesPresenter, listener, similarListingsType, "RECOMMENDED_SERP");
    }

    @Override
    public void loadNoResultsFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_listingresults_container, new NoListingResultsFragment(), NO_LISTING_RESULTS_FRAGMENT_TAG).commit();
        // commit only schedules the replace, so pending transactions are run now. That lets
        // findFragmentByTag return the new fragment so its message can be set.
        getSupportFragmentManager().executePendingTransactions();
        setNoResultsMessage((NoListingResultsFragment) getSupportFragmentManager().findFragmentByTag(NO_LISTING_RESULTS_FRAGMENT_TAG));
    }

    @Override
    public void setSearchTitle() {
        String title = ((ListingResultsPresenter) getListingPresenter()).getTitle();
        ((TextView) findViewById(R.id.textview_listing_searchtitle)).setText(title);
    }

    @Override
    public void onShareListingItem(Object item, int position) {
        // The share title is set before delegating to the base share handling.
        mMessageTitle = getResources().getString(R.string.share_item_message);
        super.onShareListingItem(item, position);
    }

    @Override
    protected Class getLocationsActivity() {
        return LocationsActivity.class;
    }

    @Override
    protected void setUpQuicksearch() {
        super.setUpQuicksearch();

        // Links the toolbar's car field to this activity: editing opens the car picker with
        // request code 3, and clearing removes the car through updateSelectedCar(null).
        CarFilterChangeListener carFilterChangeListener = new CarFilterChangeListener() {

            @Override
            public void onEditSelectedCar() {
                ListingResultsActivity.this.startActivityForResult(new Intent(ListingResultsActivity.this, CarsActivity.class), 3);
            }

            @Override
            public void onClearCarClicked() {
                updateSelectedCar(null);
            }
        };

        // The car toolbar view is created after the base quick-search setup and is then filled
        // from the current search parameters.
        mToolBarFiltersView = new ToolBarFiltersCarsView(mQuickSearchContainer, this, mLocationFilterView, carFilterChangeListener, this);
        setToolbarFiltersWithSearchParameters();
        setRedesignSelector();
    }

    @Override
    protected RadiusSearchFilter getRadiusSearchFilter() {
        // The current search's own radius is used first. The configuration's car filters supply
        // one only when the search has no filters or no radius.
        RadiusSearchFilter radiusSearchFilter = null;
        SearchParameters searchParameters = getListingPresenter().getSearchParameters();
        if (searchParameters.getFilters() != null) {
            radiusSearchFilter = searchParameters.getFilters().getRadiusSearch();
        }
        if (radiusSearchFilter == null) {
            radiusSearchFilter = ((ConfigurationPresenter) getConfigurationPresenter()).getFiltersCars().getRadiusSearch();
        }

        return radiusSearchFilter;
    }

    @Override
    protected BaseFilterTagsView getFilterTagsView(ViewGroup container) {
        if (mFilterTagsView == null) {
            mFilterTagsView = new FilterTagsView(container, this);
        }

        return mFilterTagsView;
    }

    @Override
    protected void refreshQuickSearchFiltersContent() {
        refreshQuickSearchContent();
    }

    private void setToolbarFiltersWithSearchParameters() {
        // Does nothing until setUpQuicksearch has assigned mToolBarFiltersView.
        if (mToolBarFiltersView != null) {
            ToolBarFiltersCarsView toolBarFiltersCarsView = ((ToolBarFiltersCarsView) mToolBarFiltersView);
            toolBarFiltersCarsView.setFilters(getListingPresenter().getSearchParameters().getFilters());

            // With no filters or no car, the toolbar's selected car is set to null, so an earlier
            // selection is not left showing.
            if (getListingPresenter().getSearchParameters().getFilters() != null && ((FilterCars) getListingPresenter().getSearchParameters().getFilters()).getCar() != null) {
                toolBarFiltersCarsView.setSelectedCar(((FilterCars) getListingPresenter().getSearchParameters().getFilters()).getCar());
            } else {
                toolBarFiltersCarsView.setSelectedCar(null);
            }
            // Fuel choices here come from a copy of the configuration filters, not from the
            // current search filters.
            toolBarFiltersCarsView.setFuelTypeSelector(getContext(), (FilterCars) getListingPresenter().getFiltersCopyFromConfiguration());
        }
    }

    @Override
    public void refreshResults() {
        mContentOverlay.setVisibility(View.GONE);
        mButtonToolbarOverlay.setVisibility(View.GONE);

        // The search is rerun only when the toolbar reports a change. The flag is reset before
        // performSearch, so another call without new edits does nothing.
        if (mToolBarFiltersView.filtersChanged()) {
            // The presenter's current radius is written into the search filters before the search
            // runs.
            getListingPresenter().getSearchParameters().getFilters().setRadiusSearch(getListingPresenter().getRadiusSearchFilter());
            getListingPresenter().setRegularSearch();
            mToolBarFiltersView.updateFilterChangedStatus(false);
            performSearch();
        }
    }

    @Override
    public Filters getFilters() {
        return getListingPresenter().getSearchParameters().getFilters();
    }

    private void setNoResultsMessage(NoListingResultsFragment noResultsFragment) {
        // A separate CountriesPresenter is built here to read the selected country. With no
        // selected country, the fragment keeps its own message.
        BaseCountriesPresenter baseCountriesPresenter = new CountriesPresenter(CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
        Country selectedCountry = baseCountriesPresenter.getSelectedCountry();

        if (selectedCountry != null) {
            noResultsFragment.setEmptySearchMessage(getString(R.string.empty_listing_list_main_text, selectedCountry.getCountryName()));
        }
    }

    private void initializeListingFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment already registered under LISTING_FRAGMENT_TAG, for example after the activity
        // is recreated, is reused so that a second one is not added.
        mListingFragment = (ListingFragment) getSupportFragmentManager().findFragmentByTag(LISTING_FRAGMENT_TAG);
        if (mListingFragment == null) {
            mListingFragment = new ListingFragment();
            fragmentManager.beginTransaction().replace(R.id.framelayout_listingresults_container, mListingFragment, LISTING_FRAGMENT_TAG).commit();
        }
    }

    private void updateSelectedCar(Intent intent) {
        SearchParameters searchParameters = getListingPresenter().getSearchParameters();
        if (searchParameters == null) {
            searchParameters = new SearchParameters();
        }
        // When there are no filters yet, a copy of the configuration filters is set so the car has
        // somewhere to be stored. The cast below relies on these being car filters.
        if (searchParameters.getFilters() == null) {
            searchParameters.setFilters(getListingPresenter().getFiltersCopyFromConfiguration());
        }
        FilterCars filters = ((FilterCars) searchParameters.getFilters());

        // A result without the "carsData" extra, such as the null intent from onClearCarClicked,
        // clears the car in both the filters and the toolbar field.
        if (intent != null && intent.hasExtra("carsData")) {
            Car selectedCar = (Car) intent.getExtras().getSerializable("carsData");
            filters.setCar(selectedCar);
            ((ToolBarFiltersCarsView) mToolBarFiltersView).updateSelectedCarEditText(selectedCar);
        } else {
            filters.setCar(null);
            ((ToolBarFiltersCarsView) mToolBarFiltersView).updateSelectedCarEditText(null);
        }
        // Passing the change on rebuilds the filter tags from the updated filters.
        onToolbarFilterChanged();
    }

    private void refreshQuickSearchContent() {
        ToolBarFiltersCarsView toolBarFilters = ((ToolBarFiltersCarsView) mToolBarFiltersView);
        FilterCars filters = (FilterCars) getListingPresenter().getSearchParameters().getFilters();

        if (filters == null) { // Fall back to the configuration filters
            filters = ((ConfigurationPresenter) getConfigurationPresenter()).getFiltersCars();
        }
        // setFilters is called even when filters is null, but the car, fuel and location fields
        // are updated only when filters exist.
        toolBarFilters.setFilters(filters);
        if (filters != null) {
            toolBarFilters.updateSelectedCarEditText(filters.getCar());
            toolBarFilters.setFuelTypeSelector(this, filters);
            setSelectedFuelOnToolbar(filters, toolBarFilters);
            // The location field keeps its current text when the filters carry no location.
            if (filters.getLocation() != null) {
                mLocationFilterView.updateLocationEditText(filters.getLocation());
            }
        }
    }

    private void setSelectedFuelOnToolbar(FilterCars filters, ToolBarFiltersCarsView toolBarFilters) {
        // Example with four fuels: zero or four selected shows "all fuels", and exactly one
        // selected shows that fuel. Two or three selected fall through both branches and leave the
        // toolbar's fuel choice as it was.
        if (getNumberOfSelectedFuels(filters.getFuels()) == filters.getFuels().size() || getNumberOfSelectedFuels(filters.getFuels()) == 0) {
            toolBarFilters.setAllFuels();
        } else {
            if (!toolBarFilters.fuelsEmpty(filters)) {
                if (getNumberOfSelectedFuels(filters.getFuels()) == 1) {
                    if (!toolBarFilters.fuelsEmpty(filters)) {
                        for (Fuel fuel : filters.getFuels()) {
                            if (fuel.isSelected()) {
                                toolBarFilters.setSelectedFuel(fuel);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    // Counts selected entries. An empty list gives 0, which equals its size, so
    // setSelectedFuelOnToolbar shows all fuels.
    private int getNumberOfSelectedFuels(List<Fuel> fuels) {
        int fuelCount = 0;

        for (Fuel fuel : fuels) {
            if (fuel.isSelected()) {
                fuelCount++;
            }
        }
        return fuelCount;
    }

    @Override
    public void onToolbarFilterChanged() {
        // After the base handling, missing filters are replaced with new ones from getNewFilters,
        // so the radius and the tags always have a filters object to work on.
        super.onToolbarFilterChanged();
        SearchParameters searchParameters = getListingPresenter().getSearchParameters();
        if (searchParameters.getFilters() == null) {
            searchParameters.setFilters(getListingPresenter().getNewFilters());
        }
        searchParameters.getFilters().setRadiusSearch(getListingPresenter().getRadiusSearchFilter());
        buildFilterTags(searchParameters.getFilters(), true);
    }

    @Override
    public void onRemoveFilter(String filterName) {
        super.onRemoveFilter(filterName);
        SearchParameters searchParameters = getListingPresenter().getSearchParameters();
        // A FiltersPresenter with null first two arguments is built only to remove the named
        // filter from the current search filters.
        new FiltersPresenter(null, null, CarsApplication.getComponent(this)).removeFilter(searchParameters.getFilters(), filterName);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onFragmentReady(BaseFragment fragment) {
        // Do nothing
    }

    // Always reports false and keeps none of the given listings.
    @Override
    public boolean setRecommendedListings(ArrayList<Listing> similarListings) {
        return false;
    }
}
