/*
 * Runs the search form on top of a fragment that the subclass creates. The subclass supplies the
 * presenters and screen classes, and this class wires the form's location row, results button and
 * recommendations carousel to them. The search location is held in mLocation. It is set either
 * from the locations screen's result or from the device position in buildLocationObj, and it is
 * shown again on each onResume. The results and filters screens both receive the search
 * presenter's current parameters under "search_parameters". The filter presenter is registered in
 * onResume and unregistered in onPause, each time the screen comes to the front.
 */
package com.jalvobex.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.Location;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.common.filter.RadiusSearchFilter;
import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;
import com.jalvobex.mvp.presenters.BaseAdsPresenter;
import com.jalvobex.mvp.presenters.BaseCountriesPresenter;
import com.jalvobex.mvp.presenters.BaseFilterPresenter;
import com.jalvobex.mvp.presenters.BaseListingPresenter;
import com.jalvobex.mvp.presenters.BaseSearchPresenter;
import com.jalvobex.mvp.views.ErrorView;
import com.jalvobex.mvp.views.FiltersView;
import com.jalvobex.mvp.views.RecommendedListingsView;
import com.jalvobex.views.R;
import com.jalvobex.views.adapters.BaseSimilarListingRecyclerAdapter;
import com.jalvobex.views.listeners.OnListingClickListener;
import com.jalvobex.views.listeners.OnSearchListener;
import com.jalvobex.views.subviews.SimilarListingCarousel;
import com.jalvobex.views.utils.LocationUtils;
import com.jalvobex.views.utils.TrackingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen with the search form, held by the app's search fragment. The form's location row,
 * results button and recommended listings carousel are looked up in the fragment's views.
 */
public abstract class BaseSearchActivity extends GoogleApiClientWithMenuForSearchActivity implements OnSearchListener,
        RecommendedListingsView, FiltersView, ErrorView, OnListingClickListener {

    protected static final String FRAGMENT_TAG = "SearchFragment";
    /**
     * Request code that onActivityResult matches, so the locations screen's answer is told apart
     * from any other result.
     */
    private static final int REQUEST_LOCATION = 1;

    protected BaseCountriesPresenter mCountriesPresenter;
    protected BaseSearchPresenter mSearchPresenter;
    protected BaseFilterPresenter mFiltersPresenter;
    /**
     * The location searched around; null until a location is picked or a device position is built.
     */
    protected Location mLocation;
    /**
     * Taken from getRadiusSearchFilter in onCreate.
     */
    protected RadiusSearchFilter mRadiusSearchFilter;

    protected abstract BaseCountriesPresenter getCountriesPresenter();

    protected abstract BaseSearchPresenter getSearchPresenter();

    protected abstract BaseListingPresenter getListingPresenter();

    protected abstract BaseFilterPresenter getFiltersPresenter();

    protected abstract BaseAdsPresenter getAdsPresenter();

    /**
     * Sets up the action bar and puts a new search fragment under FRAGMENT_TAG.
     */
    protected abstract void drawSearchUI();

    protected abstract BaseSimilarListingRecyclerAdapter newSimilarListingAdapter(List<Listing> listingList,
            BaseListingPresenter basePresenter, OnListingClickListener onListingClickListener, int dataComeFromType);

    protected abstract Class getLocationsActivity();

    protected abstract Class getSettingActivity();

    protected abstract Class getListingResultsActivity();

    protected abstract Class getListingDetailActivity();

    protected abstract Class getFiltersActivity();

    protected abstract Class getSavedSearchActivity();

    /**
     * The radius filter a new search starts with.
     */
    protected abstract RadiusSearchFilter getRadiusSearchFilter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per creation, so a recreated activity starts again from the subclass's default
        // radius.
        mRadiusSearchFilter = getRadiusSearchFilter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, which keeps the two calls balanced across every
        // pause and resume.
        getFiltersPresenter().register();
        // The fragment's views exist from here on.
        mLocationTextView = (TextView) findViewById(R.id.textview_search_location);
        // The view is looked up and its listener set again on each resume, replacing the earlier
        // listener on the same view.
        mLocationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(BaseSearchActivity.this, getLocationsActivity()), REQUEST_LOCATION);
            }
        });
        // Android calls onActivityResult before onResume when returning from the locations screen,
        // so a newly picked location is already in mLocation here and is shown.
        mLocationTextView.setText(LocationUtils.getLocationName(mLocation));
    }

    @Override
    protected void onPause() {
        super.onPause();
        getFiltersPresenter().unregister();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancels, other request codes and a result without data are ignored, and the current
        // location is kept.
        if (requestCode == REQUEST_LOCATION && resultCode == Activity.RESULT_OK && data != null) {
            mLocation = (Location) data.getSerializableExtra("locationData");
            // Records the picked location together with the selected country's ID as the latest
            // location used.
            getSearchPresenter().addLastLocation(mLocation, getCountriesPresenter().getSelectedCountry().getCountryID());
        }
    }

    /**
     * Turns the device position found on request into the search location.
     */
    @Override
    public void buildLocationObj() {
        // Without a device position, the current mLocation is kept unchanged.
        if (mLastLocation != null) {
            mLocation = LocationUtils.getDeviceLocation(mLastLocation, mAddress);
        }
    }

    protected void openResultsActivity() {
        Intent intent = new Intent(this, getListingResultsActivity());
        // The parameters are read at click time, so the results screen gets the form's choices as
        // they are now.
        intent.putExtra("search_parameters", getSearchPresenter().getSearchParameters());
        startActivity(intent);
    }

    protected void openFiltersActivity() {
        Intent intent = new Intent(this, getFiltersActivity());
        intent.putExtra("search_parameters", getSearchPresenter().getSearchParameters());
        startActivity(intent);
    }

    protected void openLastSearches() {
        startActivity(new Intent(this, getSavedSearchActivity()));
    }

    @Override
    public boolean setRecommendedListings(ArrayList<Listing> recommendedListings) {
        View carousel = findViewById(R.id.similar_listing_carousel);
        // Returning false tells the caller nothing was shown: the layout may lack the carousel, or
        // there are no listings. The carousel's visibility is then left as it was.
        if (carousel == null || recommendedListings == null || recommendedListings.isEmpty()) {
            return false;
        }
        carousel.setVisibility(View.VISIBLE);
        // A new carousel and adapter are built on each call with this activity as the click
        // listener, so taps on a listing come back to onListingClick.
        new SimilarListingCarousel(newSimilarListingAdapter(recommendedListings, getListingPresenter(), this, 0))
                .setSimilarListingsRecyclerView((RecyclerView) findViewById(R.id.similar_listings_recycler), this);
        return true;
    }

    @Override
    public void onListingClick(Listing listing, int position) {
        Intent intent = new Intent(this, getListingDetailActivity());
        intent.putExtra("listing", listing);
        // The position is sent one-based: the first listing, at adapter position 0, goes as 1.
        intent.putExtra("listing_position", position + 1);
        startActivity(intent);
    }

    /**
     * The number of results of the current choice is shown on the search button.
     */
    @Override
    public void onResultsReceived(Integer numOfResults, StatusResponseTiming statusResponseTiming) {
        Button searchButton = (Button) findViewById(R.id.button_search_submit);
        // The label is left unchanged when the layout has no such button or the count is missing.
        // Otherwise a count such as 1234 goes through LocationUtils.formatNumber before it fills
        // the resource string's placeholder.
        if (searchButton != null && numOfResults != null) {
            searchButton.setText(String.format(getString(R.string.search_filter_button_results_text),
                    LocationUtils.formatNumber(this, numOfResults)));
        }
        // The timing is tracked even when the label could not be updated.
        trackResponseTiming(statusResponseTiming);
    }

    @Override
    public void trackResponseTiming(StatusResponseTiming statusResponseTiming) {
        TrackingUtils.trackTimingEvent(this, statusResponseTiming);
    }

    @Override
    public void showError(Status status) {
        handleError(status);
    }
}
