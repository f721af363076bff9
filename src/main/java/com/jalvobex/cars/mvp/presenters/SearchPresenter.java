/*
 * Car-search presenter that builds its search parameters from a copy of the cars filter
 * configuration and lets the screen change car and fuel selections on them. The constructor lets
 * the superclass set up first and only then injects mCarsConfigUseCase and mLastSearchesUseCase
 * through the DomainComponent, so those fields are null while the superclass constructor runs.
 * getFiltersCopyFromConfiguration is the single path to the configuration: the parameter
 * initialiser, the fuel getters and both setters start from it, and each call yields a fresh
 * FilterCars.
 */
package com.jalvobex.cars.mvp.presenters;

import android.content.Context;
import android.text.TextUtils;

import com.jalvobex.cars.di.DomainComponent;
import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.domain.common.search.LastSearchesUseCaseController;
import com.jalvobex.mobile.model.entities.merger.filters.FilterCarsMerger;
import com.jalvobex.mobile.model.entities.v4.cars.Car;
import com.jalvobex.mobile.model.entities.v4.cars.FilterCars;
import com.jalvobex.mobile.model.entities.v4.cars.FiltersConfigurationCars;
import com.jalvobex.mobile.model.entities.v4.cars.Fuel;
import com.jalvobex.mobile.model.entities.v4.cars.PartnerListingCar;
import com.jalvobex.mobile.model.entities.v4.common.Country;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.Location;
import com.jalvobex.mobile.model.entities.v4.common.SavedSearch;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;
import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;
import com.jalvobex.mvp.presenters.BaseSearchPresenter;
import com.jalvobex.mvp.views.RecommendedListingsView;
import com.jalvobex.views.utils.ListingViewsUtils;
import com.jalvobex.views.utils.RemoteConfigTests;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchPresenter extends BaseSearchPresenter {

    @Inject public ConfigurationCarsUseCaseController mCarsConfigUseCase;
    @Inject public LastSearchesUseCaseController mLastSearchesUseCase;

    public SearchPresenter(RecommendedListingsView recommendedListingsView, BaseDomainComponent viewDomainComponent, DomainComponent domainComponent) {
        super(recommendedListingsView, viewDomainComponent);
        dependencyDomainInjection(domainComponent);
    }

    @Override
    protected void initSearchParametersWithFilters(Filters filters) {
        // A null argument is replaced with the configuration copy. If the configuration can't be
        // read, that copy is null too, and the new parameters hold null filters.
        filters = filters == null ? getFiltersCopyFromConfiguration() : filters;
        mSearchParameters = new SearchParameters();
        mSearchParameters.setFilters(filters);
    }

    @Override
    public String getPriceWithCurrencySymbol(Listing listing) {
        // The cast requires the listing's partner listing to be a PartnerListingCar.
        PartnerListingCar partnerListing = (PartnerListingCar) listing.getPartnerListing();
        if (partnerListing.getDisplayPrice() != null && !TextUtils.isEmpty(partnerListing.getDisplayPrice())) {
            return partnerListing.getDisplayPrice();
        } else {
            Country mCountry = mCountriesUseCaseController.obtainSelectedCountry();

            // Null means there is nothing to show: no selected country, no currency symbol, or a
            // missing, zero or negative price.
            if (mCountry == null || TextUtils.isEmpty(mCountry.getCurrencySymbol()) || partnerListing.getPrice() == null || partnerListing.getPrice() <= 0) {
                return null;
            } else if (mCountry.getCurrencyFormatter() == null) {
                // Without a formatter, the price is rounded and the symbol is appended after it.
                // For example, price 12345.6 with symbol "$" gives "12346$".
                Integer price = (int) Math.round(partnerListing.getPrice());
                String prefix = TextUtils.isEmpty(mCountry.getCurrencySymbol()) ? "" : mCountry.getCurrencySymbol();
                return price + prefix;
            } else {
                return ListingViewsUtils.getPriceFormatted(mCountriesUseCaseController, partnerListing.getPrice(), mCountry.getCurrencyFormatter());
            }
        }
    }

    @Override
    public boolean areValidParemetersForRecommender(SearchParameters searchParameters) {
        return searchParameters != null;
    }

    @Override
    public boolean showRecommendedListings(Context context) {
        // Both the remote test flag and the cars configuration must allow it. Because &&
        // short-circuits, the configuration is asked only when the test flag is true.
        return RemoteConfigTests.getShowRecommendedTest(context) && mCarsConfigUseCase.showCurrentClicks();
    }

    @Override
    protected Context getContext() {
        return mSearchView.getContext();
    }

    /**
     * This presenter offers no stored search. getLastSearch and deserializeListing likewise answer
     * null, and the realtime lookup answers false.
     */
    @Override
    public SavedSearch getValidLastSearch() {
        return null;
    }

    @Override
    public void addLastLocation(Location location, String countryId) {
        mLastLocationsUseCase.addLastLocations(location, countryId);
    }

    @Override
    public boolean getRecommendedListingsRealtimeDatabase(SearchParameters searchParameters) {
        return false;
    }

    @Override
    public Listing deserializeListing(String key) {
        return null;
    }

    @Override
    public SavedSearch getLastSearch() {
        return null;
    }

    private void dependencyDomainInjection(DomainComponent domainComponent) {
        domainComponent.inject(this);
    }

    public ArrayList<Fuel> getFuelsFromConfig() {
        // There is no null check here. An unreadable configuration makes
        // getFiltersCopyFromConfiguration return null, and this line then throws
        // NullPointerException. The cast also needs getFuels to hand back an ArrayList.
        return (ArrayList<Fuel>) getFiltersCopyFromConfiguration().getFuels();
    }

    /**
     * The configured fuels, selected as in the search parameters once they hold filters. Returns
     * null when the configuration can't be read.
     */
    public ArrayList<Fuel> getSelectedFuels() {
        FilterCars filtersCarsFromConfig = getFiltersCopyFromConfiguration();
        if (filtersCarsFromConfig != null) {
            // A copy, so the search parameters keep their own fuels.
            FilterCars filtersCarsSelected = mSearchParameters != null && mSearchParameters.getFilters() != null
                    ? new FilterCars((FilterCars) mSearchParameters.getFilters()) : filtersCarsFromConfig;
            // mergeFuels gets the selection first and the configuration second. When the search
            // parameters have no filters, both arguments are the same configuration copy.
            FilterCarsMerger.mergeFuels(filtersCarsSelected, filtersCarsFromConfig);
            return (ArrayList<Fuel>) filtersCarsSelected.getFuels();
        }
        return null;
    }

    public void setCarInSearchParametersCars(Car car) {
        // Parameters are created lazily from the configuration copy. The call below dereferences
        // the filters, so they must be non-null and a FilterCars.
        if (mSearchParameters == null) {
            initSearchParametersWithFilters(getFiltersCopyFromConfiguration());
        }
        ((FilterCars) mSearchParameters.getFilters()).setCar(car);
    }

    public void setFuelInSearchParameterCars(List<Fuel> fuels) {
        // Uses the same lazy set-up as setCarInSearchParametersCars before the selected fuels are
        // stored.
        if (mSearchParameters == null) {
            initSearchParametersWithFilters(getFiltersCopyFromConfiguration());
        }
        ((FilterCars) mSearchParameters.getFilters()).setSelectedFuels(fuels);
    }

    public FilterCars getFiltersCopyFromConfiguration() {
        FilterCars filtersCars = null;
        FiltersConfigurationCars filtersConfigurationCars;
        // Any exception on the way, including a failed cast or a null configuration, expires the
        // configuration through the use case, and the method returns null.
        try {
            filtersConfigurationCars = (FiltersConfigurationCars)mCarsConfigUseCase.obtainConfigurationSync().getFiltersConfiguration();
            filtersCars = (FilterCars)(filtersConfigurationCars.getFilters());
        } catch (Exception e) {
            mCarsConfigUseCase.expireConfiguration();
        }
        // Callers work on their own FilterCars instance rather than on the configured one.
        return filtersCars != null ? new FilterCars(filtersCars) : filtersCars;
    }

}
