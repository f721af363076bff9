/*
 * Home-screen search for the Cars app: it hosts a SearchFragment, gathers the chosen fuels, car,
 * location and radius into the search presenter's parameters, and then opens the results, opens
 * filters or asks for a result count. A car is picked in two steps: onCarsPressed starts
 * CarsActivity with request code 3, then onActivityResult stores the returned car in
 * mCarFromResults and mCar and shows its name through setCarTextOnFragment. drawSearchUI carries
 * over a pending mCarFromResults once, otherwise sets mCar to null, and clears mLocation each
 * time. saveAndProcessDataSelected is the shared step that writes the current selections before
 * any search, filter or count request. Most presenters are cached, but getListingPresenter and
 * getAdsPresenter build a new one on every call.
 */
package com.jalvobex.cars.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalvobex.cars.R;
import com.jalvobex.cars.mvp.presenters.AdsPresenter;
import com.jalvobex.cars.mvp.presenters.ConfigurationPresenter;
import com.jalvobex.cars.mvp.presenters.CountriesPresenter;
import com.jalvobex.cars.mvp.presenters.FiltersPresenter;
import com.jalvobex.cars.mvp.presenters.ListingResultsPresenter;
import com.jalvobex.cars.mvp.presenters.LoginPresenter;
import com.jalvobex.cars.mvp.presenters.SearchPresenter;
import com.jalvobex.cars.views.adapters.CarsSimilarListingsAdapter;
import com.jalvobex.cars.views.application.CarsApplication;
import com.jalvobex.cars.views.fragments.SearchFragment;
import com.jalvobex.cars.views.listeners.OnCarsSearchListener;
import com.jalvobex.mobile.model.entities.v4.cars.Car;
import com.jalvobex.mobile.model.entities.v4.cars.Fuel;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;
import com.jalvobex.mobile.model.entities.v4.common.filter.RadiusSearchFilter;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileSearchTypeSource;
import com.jalvobex.mvp.presenters.BaseAdsPresenter;
import com.jalvobex.mvp.presenters.BaseConfigurationPresenter;
import com.jalvobex.mvp.presenters.BaseCountriesPresenter;
import com.jalvobex.mvp.presenters.BaseFilterPresenter;
import com.jalvobex.mvp.presenters.BaseListingPresenter;
import com.jalvobex.mvp.presenters.BaseLoginPresenter;
import com.jalvobex.mvp.presenters.BaseSearchPresenter;
import com.jalvobex.views.activities.BaseSearchActivity;
import com.jalvobex.views.adapters.BaseSimilarListingRecyclerAdapter;
import com.jalvobex.views.listeners.OnListingClickListener;
import com.jalvobex.views.utils.TrackingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Class that represents the activity displayed on the home screen and the search flow.
 * </p>
 * See {@link BaseSearchActivity} for details.
 */
public class SearchActivity extends BaseSearchActivity implements OnCarsSearchListener {

    // Holds the car returned by CarsActivity until the search UI is drawn
    private Car mCarFromResults;

    // Attribute for the Cars flow
    private Car mCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before drawSearchUI, because that method places SearchFragment
        // into framelayout_search_container, which comes from this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Called for its side effect: it makes sure mSearchPresenter exists before
        // getSelectedFuels and getFuels read that field directly.
        getSearchPresenter();
        drawSearchUI();
        TrackingUtils.trackScreen(this, "HOME");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the fragment's car text on every resume; when mCar is null the text is set to
        // an empty string.
        setCarTextOnFragment(mCar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is the car selection started in onCarsPressed
        if (requestCode == 3 && null != data && resultCode == RESULT_OK) {
            // The chosen car comes back in the "carsData" extra. Both fields receive it, so the
            // next saveAndProcessDataSelected uses it and a later drawSearchUI keeps it once.
            Bundle extras = data.getExtras();
            mCarFromResults = (Car) extras.getSerializable("carsData");
            mCar = mCarFromResults;
            setCarTextOnFragment(mCar);
        }
    }

    @Override
    protected BaseCountriesPresenter getCountriesPresenter() {
        if (mCountriesPresenter == null) {
            mCountriesPresenter = new CountriesPresenter(CarsApplication.getBaseComponent(this), CarsApplication.getComponent(this));
        }
        return mCountriesPresenter;
    }

    @Override
    protected BaseSearchPresenter getSearchPresenter() {
        if (mSearchPresenter == null) {
            mSearchPresenter = new SearchPresenter(this, CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mSearchPresenter;
    }

    @Override
    protected BaseListingPresenter getListingPresenter() {
        // Not cached: each call returns a new ListingResultsPresenter, so state set on one
        // instance is not seen by the next caller.
        return new ListingResultsPresenter(this, null, CarsApplication.getBaseComponent(this),
                CarsApplication.getComponent(this));
    }

    @Override
    protected BaseFilterPresenter getFiltersPresenter() {
        if (mFiltersPresenter == null) {
            // Unlike the other presenters here, FiltersPresenter receives only the app component,
            // with this activity passed twice.
            mFiltersPresenter = new FiltersPresenter(this, this, CarsApplication.getComponent(this));
        }
        return mFiltersPresenter;
    }

    @Override
    protected BaseAdsPresenter getAdsPresenter() {
        // Also built new on each call, like getListingPresenter.
        return new AdsPresenter(CarsApplication.getComponent(this));
    }

    @Override
    protected BaseConfigurationPresenter getConfigurationPresenter() {
        if (mConfigurationPresenter == null) {
            mConfigurationPresenter = new ConfigurationPresenter(this, CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mConfigurationPresenter;
    }

    @Override
    protected BaseLoginPresenter getLoginPresenter() {
        if (mLoginPresenter == null) {
            mLoginPresenter = new LoginPresenter(CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mLoginPresenter;
    }

    @Override
    protected void drawSearchUI() {
        setupActionBar();
        // The fragment is added under FRAGMENT_TAG so that setCarTextOnFragment can find it.
        // commit() only schedules the transaction, so a lookup straight after it may not find the
        // fragment yet.
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_search_container,
                SearchFragment.newInstance(), FRAGMENT_TAG).commit();
        // A car returned from CarsActivity before the redraw is kept once and then dropped. For
        // example, after onActivityResult sets both fields, the first drawSearchUI keeps that car
        // and sets mCarFromResults to null, and a second drawSearchUI sets mCar to null.
        if (null != mCarFromResults) {
            mCar = mCarFromResults;
            mCarFromResults = null;
        } else {
            mCar = null;
        }
        // The location is cleared on every redraw, so saveAndProcessDataSelected writes a null
        // location until mLocation is set again.
        mLocation = null;
    }

    @Override
    protected BaseSimilarListingRecyclerAdapter newSimilarListingAdapter(List<Listing> listingList, BaseListingPresenter basePresenter, OnListingClickListener onListingClickListener, int dataComeFromType) {
        // Wraps the base arguments in the Cars adapter and adds the fixed value "RECOMMENDED_HOME"
        // as the last argument.
        return new CarsSimilarListingsAdapter(listingList, basePresenter, onListingClickListener, dataComeFromType, "RECOMMENDED_HOME");
    }

    @Override
    public void onPerformSearch(Object... params) {
        // Skip if have wrong parameters
        if ((params == null) || (params.length <= 0)) {
            return;
        }

        // A String as the first element means voice input: it becomes the search text with source
        // VOICE, and the fuel, car, location and radius step is skipped. Any other value is cast
        // to ArrayList, and a different type fails the cast. A null first element fails the
        // instanceof test and reaches saveAndProcessDataSelected as null, which leaves the fuels
        // unchanged.
        if (params[0] instanceof String) {
            // The parameters are created when missing so that the voice text has somewhere to go;
            // the non-voice branch creates nothing.
            if (getSearchPresenter().getSearchParameters() == null) {
                getSearchPresenter().setSearchParameters(new SearchParameters());
            }
            getSearchPresenter().getSearchParameters().setSearchText((String) params[0]);
            getSearchPresenter().getSearchParameters().setSearchTypeSource(EnumMobileSearchTypeSource.VOICE);
            TrackingUtils.trackEvent(this, "home_interaction", "VOICE_SUBMIT", null);
        } else {
            saveAndProcessDataSelected((ArrayList<Fuel>) params[0]);
            TrackingUtils.trackEvent(this, "home_interaction", "SUBMIT", null);
        }
        openResultsActivity();
    }

    @Override
    public void onOpenFilters(Object... params) {
        // Unlike onPerformSearch, missing params are not rejected: the fuels stay null, the other
        // selections are still saved and the filters screen still opens.
        ArrayList<Fuel> fuelsSelected = null;

        if ((params != null) && (params.length > 0)) {
            fuelsSelected = (ArrayList<Fuel>) params[0];
        }

        saveAndProcessDataSelected(fuelsSelected);
        openFiltersActivity();
        TrackingUtils.trackEvent(this, "home_interaction", "FILTER", null);
    }

    @Override
    protected Class getLocationsActivity() {
        return LocationsActivity.class;
    }

    /**
     * Updates the search parameters with the selected fuels, car, location and radius.
     *
     * @param fuelsSelected list of selected fuels.
     */
    private void saveAndProcessDataSelected(ArrayList<Fuel> fuelsSelected) {
        // Null fuels leave the existing fuel selection as it is. The car, location and radius are
        // always written, so a null mCar or mLocation replaces whatever was there before.
        if (fuelsSelected != null) {
            ((SearchPresenter)getSearchPresenter()).setFuelInSearchParameterCars(fuelsSelected);
        }
        ((SearchPresenter)getSearchPresenter()).setCarInSearchParametersCars(mCar);
        getSearchPresenter().setLocationInSearchParameters(mLocation);
        // This line requires the presenter's search parameters and their filters to exist; this
        // method never creates them itself.
        getSearchPresenter().getSearchParameters().getFilters().setRadiusSearch(mRadiusSearchFilter);
    }

    @Override
    protected Class getSettingActivity() {
        return SettingsActivity.class;
    }

    @Override
    protected Class getListingResultsActivity() {
        return ListingResultsActivity.class;
    }

    @Override
    protected Class getListingDetailActivity() {
        return ListingDetailActivity.class;
    }

    @Override
    protected Class getFiltersActivity() {
        return FiltersActivity.class;
    }

    @Override
    protected Class getSavedSearchActivity() {
        return SavedActivity.class;
    }

    @Override
    public void onCarsPressed() {
        Intent carsActivity = new Intent(this, CarsActivity.class);
        // Request code 3 must match the check in onActivityResult, which reads the chosen car from
        // the result.
        startActivityForResult(carsActivity, 3);
    }

    @Override
    public void onOpenLastSearches() {
        openLastSearches();
    }

    @Override
    public void requestNumberOfResults(Object... params) {
        // Skip if have wrong parameters
        if ((params == null) || (params.length <= 0)) {
            return;
        }

        // The first element is cast without a type check, so it must be an ArrayList (or null) for
        // the count to be requested.
        saveAndProcessDataSelected((ArrayList<Fuel>) params[0]);
        // The filters presenter gets the same parameters object the search presenter holds, so
        // later edits on either side are seen by both, and is then asked how many results match.
        getFiltersPresenter().setSearchParameters(getSearchPresenter().getSearchParameters());
        getFiltersPresenter().getNumberOfSearchResults();
    }

    @Override
    public ArrayList<Fuel> getSelectedFuels() {
        // Reads mSearchPresenter directly instead of calling getSearchPresenter, so it relies on
        // onCreate having created the presenter.
        return ((SearchPresenter) mSearchPresenter).getSelectedFuels();
    }

    @Override
    public ArrayList<Fuel> getFuels() {
        return ((SearchPresenter) mSearchPresenter).getFuelsFromConfig();
    }

    @Override
    protected RadiusSearchFilter getRadiusSearchFilter() {
        // The radius filter is read from the Cars configuration's filters through a cast to
        // ConfigurationPresenter.
        return (((ConfigurationPresenter) getConfigurationPresenter()).getFiltersCars()).getRadiusSearch();
    }

    /**
     * Set the car name for the fragment to be displayed.
     *
     * @param car object holding the information of the car
     */
    public void setCarTextOnFragment(Car car) {
        // Looks the fragment up by the tag used in drawSearchUI; if the fragment is not attached
        // yet, the result is null and nothing is shown.
        SearchFragment car_frg = (SearchFragment) getSupportFragmentManager()
                .findFragmentByTag(FRAGMENT_TAG);

        if (car_frg != null) {
            // Set the car text in the fragment to be displayed. If null put an empty string
            if (null != car) {
                // A car whose display name is null or empty leaves the current text as it is,
                // while a null car clears it. For example, a car named "" keeps the old name on
                // screen, but emptyCar followed by onResume shows an empty string.
                if (!TextUtils.isEmpty(car.getDisplayName())) {
                    car_frg.setCarText(car.getDisplayName());
                }
            } else {
                car_frg.setCarText("");
            }

        }
    }

    /**
     * Remove the car selected on the search options flow
     */
    @Override
    public void emptyCar() {
        ((SearchPresenter)mSearchPresenter).setCarInSearchParametersCars(null);
        // A car still pending from CarsActivity is dropped too, so the next drawSearchUI keeps
        // none.
        mCarFromResults = null;
        mCar = null;
    }
}
