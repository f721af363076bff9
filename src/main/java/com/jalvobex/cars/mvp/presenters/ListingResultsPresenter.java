/*
 * Presents car listing results. It sends searches, saved-search requests and default-filter result
 * counts to the cars use-case controllers, then receives the responses as EventBus events and
 * passes them to BaseListingPresenter before recording timing. The constructor lets the base class
 * set up and then injects the three cars controllers, which the getters hand back to the base
 * class in place of its general controller types. Search parameters live in the inherited
 * mSearchParameters; setting them merges in fuel options from the cached filter configuration, and
 * several methods copy the parameters before changing anything. The remaining methods turn a
 * search or a car listing into text: analytics data, a long-tail string, a title, and price, fuel,
 * year and mileage labels.
 */
package com.jalvobex.cars.mvp.presenters;

import android.text.TextUtils;

import com.exelate.sdk.ExelateReporter;
import com.jalvobex.cars.R;
import com.jalvobex.cars.di.DomainComponent;
import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.domain.cars.SearchCarsUseCaseController;
import com.jalvobex.domain.cars.StoredSearchesCarsUseCaseController;
import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.domain.common.search.SearchUseCaseController;
import com.jalvobex.domain.utils.ListingCarsUtils;
import com.jalvobex.mobile.model.entities.merger.filters.FilterCarsMerger;
import com.jalvobex.mobile.model.entities.v4.cars.FilterCars;
import com.jalvobex.mobile.model.entities.v4.cars.FiltersConfigurationCars;
import com.jalvobex.mobile.model.entities.v4.cars.PartnerListingCar;
import com.jalvobex.mobile.model.entities.v4.common.Country;
import com.jalvobex.mobile.model.entities.v4.common.OrderType;
import com.jalvobex.mobile.model.entities.v4.common.PartnerListing;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;
import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;
import com.jalvobex.mobile.model.entities.v4.common.request.SearchRequest;
import com.jalvobex.mobile.model.entities.v4.common.request.StoredSearchesRequest;
import com.jalvobex.mobile.model.entities.v4.common.response.SavedSearchesResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.SearchResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.SimilarListingsResponse;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileSearchTypeSource;
import com.jalvobex.mvp.presenters.BaseListingPresenter;
import com.jalvobex.mvp.views.LoadDataView;
import com.jalvobex.mvp.views.MVPView;
import com.jalvobex.views.utils.ListingViewsUtils;
import com.jalvobex.views.utils.LocationUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class ListingResultsPresenter extends BaseListingPresenter{

    @Inject
    public SearchCarsUseCaseController mSearchUseCase;

    @Inject
    public ConfigurationCarsUseCaseController mCarsConfigurationUseCase;

    @Inject
    public StoredSearchesCarsUseCaseController mStoredSearchesUseCase;

    /**
     * super runs before injection, so the three injected fields are still null while the base
     * constructor runs.
     */
    public ListingResultsPresenter(MVPView view, LoadDataView loadDataView, BaseDomainComponent component, DomainComponent domainComponent) {
        super(view, loadDataView, component);
        dependencyDomainInjection(domainComponent);

    }

    private void dependencyDomainInjection(DomainComponent domainComponent) {
        domainComponent.inject(this);
    }

    @Override
    public String getDefaultSortType() {
        // An order ID already set on the current search wins; only when it is null does the
        // default order come from the configuration fetched synchronously.
        if(getSearchParameters().getOrderID()!=null) return getSearchParameters().getOrderID();
        else return mCarsConfigurationUseCase.obtainConfigurationSync().getResultsConfiguration().getOrderDef();
    }


    @Override
    public void performSavedSearchRequest(StoredSearchesRequest storeSearchRequest) {
        mStoredSearchesUseCase.requestStoredSearches(storeSearchRequest);
    }

    @Override
    public void requestSearch(SearchRequest request) {
        // The loading indicator appears only when a load view is attached, but the search is sent
        // either way, after the request's search type source has been recorded in the shared
        // SingletonCommon.
        verifyNielsenReport(request);

        if(mLoadDataView!=null)
            mLoadDataView.showLoading();
        SingletonCommon.getInstance().setSearchType(request.getSearchParameters().getSearchTypeSource());
        mSearchUseCase.requestSearch(request);
    }

    @Override
    protected void reportExelate(SearchRequest request) {
        // Each key is added only when its value is present: fuelType only when at least one fuel
        // is selected, makeModel when a car is chosen, and location and country when they are set;
        // packageName is always added. The filters are cast to FilterCars, so this expects car
        // filters.
        Map<String, String> data = new HashMap<>();
        if(request.getSearchParameters().getFilters() != null && ((FilterCars)request.getSearchParameters().getFilters()).getSelectedFuels().size()>0){
            data.put("fuelType", ((FilterCars)request.getSearchParameters().getFilters()).getSelectedFuels().toString());
        }
        if(request.getSearchParameters().getFilters() != null && ((FilterCars)request.getSearchParameters().getFilters()).getCar() != null){
            data.put("makeModel", ((FilterCars)request.getSearchParameters().getFilters()).getCar().getDisplayName());
        }
        if(request.getSearchParameters().getFilters() != null && request.getSearchParameters().getFilters().getLocation() != null){
            data.put("location", LocationUtils.getLocationName(request.getSearchParameters().getFilters().getLocation()));
        }
        if(!TextUtils.isEmpty(mCountriesController.getSelectedCountryCode())){
            data.put("country", mCountriesController.getSelectedCountryCode());
        }

        data.put("packageName", getContext().getPackageName());
        ExelateReporter.report(getContext(), data, null);
        System.out.print("Nielsen data reported");
    }

    @Override
    protected SearchParameters processSearchParameters(SearchParameters searchParameters) {
        return mSearchUseCase.processSearchParameters(searchParameters);
    }

    @Override
    public void setSearchParameters(SearchParameters searchParameters) {
        // The base setter runs first so that mergeFuels works on the new parameters.
        super.setSearchParameters(searchParameters);
        mergeFuels();
    }

    @Override
    public ConfigurationUseCaseController getConfigurationUseCaseController() {
        // Returns the cars-specific controllers so that base-class code written against the
        // general controller types uses them.
        return mCarsConfigurationUseCase;
    }

    @Override
    public SearchUseCaseController getSearchUseCaseController() {
        return mSearchUseCase;
    }

    @Override
    protected SearchParameters getSearchParametersCopy() {
        // Builds a new SearchParameters object from the current one, so callers can change the
        // result without replacing mSearchParameters.
        return new SearchParameters(mSearchParameters);
    }

    @Override
    public ArrayList<OrderType> getSortTypes() {
        // Read from the synchronously fetched configuration on each call.
        return (ArrayList<OrderType>) mCarsConfigurationUseCase.obtainConfigurationSync().getResultsConfiguration().getOrderTypes();
    }

    @Subscribe
    public void onReceivedSearch(SearchResponse response) {
        // Each response handler passes the response to the base class first and only then records
        // transaction timing with the response's status.
        super.searchReceived(response);
        trackTransactionTiming(response.getStatus());
    }

    @Subscribe
    public void onReceivedStoredSearch(SavedSearchesResponse response) {
        super.receivedSavedSearch(response);
        trackTransactionTiming(response.getStatus());
    }

    @Override
    @Subscribe
    public void onReceivedSimilar(SimilarListingsResponse similarListingsResponse) {
        super.onReceivedSimilar(similarListingsResponse);
        trackTransactionTiming(similarListingsResponse.getStatus());
    }

    @Override
    protected void initSearchParameters() {
        // Starts from empty parameters, not from any configuration defaults.
        mSearchParameters = new SearchParameters();
    }

    @Override
    public void requestNumberOfResultsWithDefaultFilters() {
        // Unlike requestSearch, this path shows no loading indicator, sends no analytics report
        // and leaves SingletonCommon's search type unchanged. It resets a copy, so the user's own
        // selections in mSearchParameters survive.
        super.requestNumberOfResultsWithDefaultFilters();
        //Copy the search parameters
        SearchParameters params = new SearchParameters(mSearchParameters);
        //Reset the selected values, but the full filters configuration should be passed
        if(params.getFilters()!=null) params.getFilters().resetSelectedValuesToDefault();
        //set type source
        params.setSearchTypeSource(EnumMobileSearchTypeSource.FILTER);
        //Create the search request
        SearchRequest searchRequest = new SearchRequest();
        searchRequest.setSearchParameters(params);
        //Perform search request
        mSearchUseCase.requestSearch(searchRequest);
    }

    @Override
    protected String buildLongTailString() {
        // Search text, when present, is returned as is and the filters are ignored. Otherwise the
        // car's display name and the most accurate location name are joined by a hyphen: car A
        // with location B gives "A-B", B alone gives "B", and neither gives an empty string.
        if(!TextUtils.isEmpty(getSearchParameters().getSearchText())){
            return getSearchParameters().getSearchText();
        }
        StringBuilder longTailBuilder = new StringBuilder();

        FilterCars carsFilters = (FilterCars) getSearchParameters().getFilters();

        if(carsFilters!= null && carsFilters.getCar() != null && !TextUtils.isEmpty(carsFilters.getCar().getDisplayName())){
            longTailBuilder.append(carsFilters.getCar().getDisplayName());
        }

        String locationName = null;

        if(getSearchParameters().getFilters() != null) {
            locationName = LocationUtils.getMostAccurateLocationName(getSearchParameters().getFilters().getLocation());
        }

        if(!TextUtils.isEmpty(locationName)){
            if(!TextUtils.isEmpty(longTailBuilder)){ longTailBuilder.append("-"); }
            longTailBuilder.append(locationName);
        }


        return longTailBuilder.toString();
    }

    @Override
    public Filters getFiltersCopyFromConfiguration(Object... params) {
        // Any exception while reading or casting the configuration marks that configuration
        // expired, and the method returns null. Otherwise it returns a new FilterCars built from
        // the configured one, so the caller never holds the configuration's own object. The params
        // argument is ignored.
        FilterCars filterCars = null;
        try {
            filterCars = (FilterCars) ((FiltersConfigurationCars) mCarsConfigurationUseCase.obtainConfigurationSync().getFiltersConfiguration()).getFilters();
        }catch (Exception e){
            mCarsConfigurationUseCase.expireConfiguration();
        }

        return (filterCars!=null) ? new FilterCars(filterCars) : filterCars;
    }

    @Override
    public Filters getNewFilters() {
        return new FilterCars();
    }

    @Override
    protected void handleDeeplinkSearch(SearchResponse searchResponse) {
        super.handleDeeplinkSearch(searchResponse);
    }

    /**
     * Merges fuel options from the configuration into the current filters, and does nothing when
     * there are no parameters or no filters. The configuration copy passed in can be null when
     * reading the configuration failed.
     */
    private void mergeFuels(){
        if(getSearchParameters()!=null) {

            FilterCars filterCars = (FilterCars) getSearchParameters().getFilters();

            if (filterCars != null) {
                FilterCarsMerger.mergeFuels(filterCars, (FilterCars) getFiltersCopyFromConfiguration());
            }

        }
    }

    @Override
    public ArrayList<PartnerListing> deserializePartnerListings(String json) {
        return ListingCarsUtils.deserializePartnerListingList(json);
    }

    /**
     * Takes the first text available. The listing's own display price comes first. Otherwise, when
     * the country has a currency symbol and the price is above zero, it uses the price rounded to
     * a whole number with the symbol appended (12499.6 with "€" gives "12500€"), or the formatted
     * price when the country has a currency formatter. In every other case, including a zero,
     * negative or missing price, it returns the localized price-unavailable text.
     */
    public String getPriceWithCurrencySymbol(PartnerListingCar car) {
        if(car.getDisplayPrice()!=null && !TextUtils.isEmpty(car.getDisplayPrice())){
            return car.getDisplayPrice();
        } else {
            Country country = mCountriesController.obtainSelectedCountry();
            if (country != null && !TextUtils.isEmpty(country.getCurrencySymbol())) {
                if (car.getPrice() != null && !(car.getPrice() <= 0)) {
                    if(country.getCurrencyFormatter()==null){
                        Integer price = (int) Math.round(car.getPrice());
                        String currencySymbol = "";
                        if(!TextUtils.isEmpty(country.getCurrencySymbol())){
                            currencySymbol=country.getCurrencySymbol();
                        }

                        return price + currencySymbol;
                    } else {
                        return ListingViewsUtils.getPriceFormatted(mCountriesController, car.getPrice(), country.getCurrencyFormatter());
                    }
                } else {
                    return mListingView.getContext().getResources().getString(R.string.text_price_unavailable);
                }
            } else {
                return mListingView.getContext().getResources().getString(R.string.text_price_unavailable);
            }
        }
    }

    public String getNameOfFuel(PartnerListingCar car) {
        // An empty string stands in when the fuel or its name is missing or empty.
        if(car.getFuel()!=null && !TextUtils.isEmpty(car.getFuel().getName())){
            return car.getFuel().getName();
        } else {
            return "";
        }
    }

    public String getYearString(PartnerListingCar car) {
        String yearTitle = mListingView.getContext().getResources().getString(R.string.filter_year_title).toLowerCase();
        // Only years after 1900 are shown, as the lowercased localized year title, a space and the
        // year (a title "Year" with 2015 gives "year 2015"); 1900, earlier years and null give an
        // empty string.
        if (car.getYear() != null && car.getYear() > 1900) {
            return yearTitle + " " + car.getYear().toString();
        } else {
            return "";
        }
    }

    public String getMileageString(PartnerListingCar item) {
        String mileage = "";
        if(item.getMileage()!=null){
            Country country = mCountriesController.obtainSelectedCountry();
            String distanceSymbol = "";
            if(country!=null && !TextUtils.isEmpty(country.getDistanceSymbol())){
                distanceSymbol = country.getDistanceSymbol();
            }
            try {
                // Groups digits for the default locale, so 125000 can become "125,000", and the
                // distance symbol follows after a space; when the country has no symbol the result
                // keeps a trailing space. A null mileage, or a value the formatter rejects, gives
                // an empty string.
                String mileageWithCommas = NumberFormat.getIntegerInstance().format(item.getMileage());
                if (mileageWithCommas != null) {
                    mileage = mileageWithCommas + " " + distanceSymbol;
                }
            } catch (IllegalArgumentException e){
                // Unformattable mileage is shown as empty
            }
        }
        return mileage;
    }


    /**
     * A chosen car's display name wins; otherwise any search text has its hyphens turned into
     * spaces ("a-b" becomes "a b"). An empty result, including a chosen car with an empty name,
     * falls back to the localized all-cars hint.
     */
    public String getTitle() {
        FilterCars filterCars = (FilterCars) getSearchParameters().getFilters();
        String title = "";

        if (filterCars != null && filterCars.getCar() != null) {
            title = filterCars.getCar().getDisplayName();
        } else if (getSearchParameters().getSearchText() != null) {
            title = getSearchParameters().getSearchText().replace("-", " ");
        }

        return TextUtils.isEmpty(title) ? mListingView.getContext().getResources().getString(R.string.all_car_hint_filter) : title;
    }
}
