/*
 * Supplies the cars-specific parts of the saved searches screen to its base presenter: it sends
 * stored-search requests through the cars use case, builds each saved search's title and
 * description, lists the last searches for the selected country and passes received
 * SavedSearchesResponse events to the base handling. Its four controllers are injected by the cars
 * domain component in the constructor. Titles come from the car, search text or location;
 * descriptions join FilterUtils text per filter, with fuel lists first completed against the
 * configured filters.
 */
package com.jalvobex.cars.mvp.presenters;

import android.content.Context;
import android.text.TextUtils;

import com.jalvobex.cars.R;
import com.jalvobex.cars.di.DomainComponent;
import com.jalvobex.cars.views.utils.FilterUtils;
import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.domain.cars.StoredSearchesCarsUseCaseController;
import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.search.LastSearchesUseCaseController;
import com.jalvobex.mobile.model.entities.v4.cars.FilterCars;
import com.jalvobex.mobile.model.entities.v4.cars.FiltersConfigurationCars;
import com.jalvobex.mobile.model.entities.v4.common.Country;
import com.jalvobex.mobile.model.entities.v4.common.LastSearches;
import com.jalvobex.mobile.model.entities.v4.common.SavedSearch;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;
import com.jalvobex.mobile.model.entities.v4.common.request.StoredSearchesRequest;
import com.jalvobex.mobile.model.entities.v4.common.response.SavedSearchesResponse;
import com.jalvobex.mvp.presenters.BaseSavedSearchesPresenter;
import com.jalvobex.mvp.views.ListDataView;
import com.jalvobex.mvp.views.LoadDataView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class SavedSearchesPresenter extends BaseSavedSearchesPresenter {

    /**
     * @See com.jalvobex.cars.di.DomainComponent Dependency Injection to app domain component
     */
    @Inject
    public StoredSearchesCarsUseCaseController mStoredSearchesUseCase;
    @Inject
    public ConfigurationCarsUseCaseController mConfigurationCarsUseCase;
    @Inject
    public LastSearchesUseCaseController mLastSearchesUseCase;
    @Inject
    public CountriesUseCaseController mCountriesController;

    /**
     * Java runs the super constructor first, so the injected fields are still null while it runs
     * and are set only once dependencyDomainInjection returns.
     */
    public SavedSearchesPresenter(ListDataView listDataView, LoadDataView loadDataView, BaseDomainComponent component, DomainComponent domainComponent) {
        super(listDataView, loadDataView, component);
        dependencyDomainInjection(domainComponent);
    }

    /**
     * Dependency injection for Cars
     */
    private void dependencyDomainInjection(DomainComponent domainComponent) {
        domainComponent.inject(this);
    }

    /**
     * Only hands the request to the stored searches use case and returns nothing; the class takes
     * SavedSearchesResponse events separately in onReceivedStoredSearches.
     */
    @Override
    public void performSavedSearchRequest(StoredSearchesRequest storedSearchesRequest) {
        mStoredSearchesUseCase.requestStoredSearches(storedSearchesRequest);
    }

    @Override
    public String getSavedSearchTitle(SearchParameters searchParameters, Integer savedSearchesCount) {
        // One argument picks the one-argument private overload, so this call does not recurse. The
        // title is built from the search parameters alone.
        return getSavedSearchTitle(searchParameters);
    }

    /**
     * Returns null, not an empty string, when no country is selected, the filters are null or no
     * part yields text; the filters are cast to FilterCars, so another filter type throws
     * ClassCastException.
     */
    @Override
    public String getSavedSearchDescription(SearchParameters searchParameters) {
        StringBuilder description = new StringBuilder();

        Country country = mCountriesController.obtainSelectedCountry();
        if (country != null) {
            FilterCars filterCars = (FilterCars) searchParameters.getFilters();
            if (filterCars != null) {
                // A saved filter with no fuels list, or with fewer fuels than the configured
                // filters, is filled from the configured fuel list and its own selection before it
                // is described. Without configured filters it is described as it is.
                if (filterCars.getFuels() == null) {
                    // With no fuel list of its own, the filter's null list is passed as the
                    // selection, and null is passed for the configured fuels when there is no
                    // filters configuration.
                    filterCars.fillFilterCarsFuelsWithSelection(getFiltersCars() != null ? (ArrayList) getFiltersCars().getFuels() : null, (ArrayList) filterCars.getFuels());
                } else {
                    // Filling runs only when configured fuels exist and the saved list is strictly
                    // shorter; an equal or longer saved list is kept as it is.
                    if (getFiltersCars() != null && getFiltersCars().getFuels() != null && filterCars.getFuels().size() < getFiltersCars().getFuels().size()) {
                        filterCars.fillFilterCarsFuelsWithSelection((ArrayList) getFiltersCars().getFuels(), (ArrayList) filterCars.getFuels());
                    }
                }

                // Parts are added in a fixed order, fuel, price, mileage, year, photos only,
                // update date, keywords, radius, with appendComaIfNotEmpty called between each
                // pair.
                description.append(FilterUtils.getFuelDescription(filterCars, mListDataView.getContext()));
                appendComaIfNotEmpty(description);
                description.append(FilterUtils.getPriceDescription(filterCars, country));
                appendComaIfNotEmpty(description);
                description.append(FilterUtils.getMileageDescription(filterCars, country));
                appendComaIfNotEmpty(description);
                description.append(FilterUtils.getYearDescription(filterCars, mListDataView.getContext(), country));
                appendComaIfNotEmpty(description);
                description.append(FilterUtils.getOnlyPhotosDescription(filterCars, mListDataView.getContext()));
                appendComaIfNotEmpty(description);
                description.append(FilterUtils.getUpdateDateDescription(filterCars, mListDataView.getContext()));
                appendComaIfNotEmpty(description);
                description.append(FilterUtils.getKeywordsDescription(filterCars));
                appendComaIfNotEmpty(description);
                description.append(FilterUtils.getRadiusDescription(filterCars, mListDataView.getContext(), country));

                // A null order ID or "0" adds nothing; any other ID goes to getOrderDescription,
                // whose returned builder replaces the current one rather than being appended to
                // it.
                if (searchParameters.getOrderID() != null && searchParameters.getOrderID().compareTo("0") != 0) {
                    description = getOrderDescription(description, searchParameters.getOrderID());
                }
            }
        }

        String descriptionS = null;
        if (!TextUtils.isEmpty(description)) {
            // If a comma sits in the last two characters, the character before the last is
            // removed: for "diesel, " the comma at index 6 goes, leaving "diesel " before the
            // trim.
            if (description.substring(description.length() - 2).contains(",")) {
                description.replace(description.length() - 2, description.length() - 1, "");
            }
            descriptionS = description.toString().trim();
            // A period is added unless the trimmed text already ends with one, then the first
            // character is upper-cased, so "diesel " ends as "Diesel.".
            if (!descriptionS.substring(descriptionS.length() - 1).contains(".")) {
                descriptionS += '.';
            }
            descriptionS = descriptionS.substring(0, 1).toUpperCase() + descriptionS.substring(1);
        }

        return descriptionS;
    }

    /**
     * Returns an empty list, not null, when there are no stored last searches or no selected
     * country.
     */
    @Override
    public List<SavedSearch> loadLastSearchesForCurrentCountry(){
        List<SavedSearch> mLastSearches = new ArrayList<>();
        LastSearches lastSearches = mLastSearchesUseCase.getLastSearches();
        if(lastSearches != null && mCountriesController.obtainSelectedCountry() != null){
            mLastSearches = lastSearches.getLastSearchesForCountry(mCountriesController.obtainSelectedCountry().getCountryID());
        }
        return mLastSearches;
    }


	/**
	 * Returns the injected cars configuration controller under the shared configuration type; it
	 * is null if called before injection finishes in the constructor.
	 */
	@Override
	public ConfigurationUseCaseController getConfigurationController() {
		return mConfigurationCarsUseCase;
	}


	/**
	 * EventBus calls this, by default on the posting thread, when a SavedSearchesResponse is
	 * posted to a bus this presenter is registered on; timing goes to the view only when response,
	 * view and status are all non-null.
	 */
	@Subscribe
    public void onReceivedStoredSearches(SavedSearchesResponse storedSearchesResponse) {
        super.savedSearchReceived(storedSearchesResponse);
        // Notify Cars analytics
        if (storedSearchesResponse != null && mListDataView != null && storedSearchesResponse.getStatus() != null) {
            mListDataView.trackResponseTiming(storedSearchesResponse.getStatus().getResponseTimingMillis());
        }
    }

    /**
     * The trim removes the trailing space left after a location name.
     */
    private String getSavedSearchTitle(SearchParameters searchParameters) {
        String savedSearchTitle = buildSearchTitle(searchParameters);

        return savedSearchTitle.trim();
    }

    /**
     * Chooses the car's display name, else the search text with hyphens turned into spaces, else
     * the all-cars hint string; a location name, when present, is then added after the
     * in_where_text string.
     */
    private String buildSearchTitle(SearchParameters searchParameters) {
        Context ctx = mListDataView.getContext();
        StringBuilder searchTitle = new StringBuilder();

        if (searchParameters.getFilters() != null && ((FilterCars) searchParameters.getFilters()).getCar() != null) {
            searchTitle.append(((FilterCars) searchParameters.getFilters()).getCar().getDisplayName());
        } else if (searchParameters.getSearchText() != null) {
            searchTitle.append(searchParameters.getSearchText().replace("-", " "));
        }
        if (TextUtils.isEmpty(searchTitle)) {
            searchTitle.append(ctx.getResources().getString(R.string.all_car_hint_filter));
        }

        if (searchParameters.getFilters() != null && searchParameters.getFilters().getLocation() != null
                && !TextUtils.isEmpty(searchParameters.getFilters().getLocation().getLocationName())) {
            if (!TextUtils.isEmpty(searchTitle)) {
                searchTitle.append(" ");
            }
            searchTitle.append(ctx.getResources().getString(R.string.in_where_text));
            searchTitle.append(" ");
            searchTitle.append(searchParameters.getFilters().getLocation().getLocationName());
            searchTitle.append(" ");
        }

        // A title of one character or less falls back to title_no_filter_title: search text "-"
        // becomes " ", which is not empty so the hint is skipped, and with no location its length
        // of 1 takes this fallback.
        if (searchTitle.length() > 1) {
            return searchTitle.toString();
        }

        return ctx.getResources().getString(R.string.title_no_filter_title);
    }

    /**
     * Reads the configuration twice through obtainConfigurationSync and returns its filters cast
     * to FilterCars, or null when there is no filters configuration; the casts assume the cars
     * configuration types.
     */
    private FilterCars getFiltersCars() {
        if (mConfigurationCarsUseCase.obtainConfigurationSync().getFiltersConfiguration() != null) {
            return (FilterCars) ((FiltersConfigurationCars) mConfigurationCarsUseCase.obtainConfigurationSync().getFiltersConfiguration()).getFilters();
        }

        return null;
    }
}
