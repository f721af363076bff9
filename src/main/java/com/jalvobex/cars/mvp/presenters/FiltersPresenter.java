/*
 * Cars-specific filter presenter that plugs the cars search and configuration use cases into the
 * shared filter logic. removeFilter resets cars filter types directly and passes every other type
 * to the base class. A fresh FilterCars for editing is built from the synchronously loaded
 * configuration. Search responses arrive as events and report either the result count or an error
 * to the views.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.cars.di.DomainComponent;
import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.domain.cars.SearchCarsUseCaseController;
import com.jalvobex.domain.common.search.SearchUseCaseController;
import com.jalvobex.mobile.model.entities.v4.cars.FilterCars;
import com.jalvobex.mobile.model.entities.v4.cars.FiltersConfigurationCars;
import com.jalvobex.mobile.model.entities.v4.cars.Fuel;
import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;
import com.jalvobex.mobile.model.entities.v4.common.response.SearchResponse;
import com.jalvobex.mobile.model.entities.v4.enums.EnumFilterTypes;
import com.jalvobex.mobile.model.rest.RestUtils;
import com.jalvobex.mvp.presenters.BaseFilterPresenter;
import com.jalvobex.mvp.views.ErrorView;
import com.jalvobex.mvp.views.FiltersView;
import com.jalvobex.views.utils.PreferencesManager;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class FiltersPresenter extends BaseFilterPresenter {

    /**
     * Read in getFiltersCopyFromConfiguration; filled by the generated
     * FiltersPresenter_MembersInjector.
     */
    @Inject
    public ConfigurationCarsUseCaseController mCarsConfigUseCase;

    @Inject
    public SearchCarsUseCaseController mCarsSearchUseCase;

    public FiltersPresenter(FiltersView filtersView, ErrorView errorView, DomainComponent domainComponent) {
        super(filtersView, errorView);
        // Injection happens after the base constructor has stored the views, so the injected
        // fields are set once the constructor returns.
        dependencyDomainInjection(domainComponent);
    }

    //region dependency injection

    private void dependencyDomainInjection(DomainComponent domainComponent) {
        domainComponent.inject(this);
    }

    //endregion

    //region override methods

    @Override
    protected SearchUseCaseController getSearchUseCaseController() {
        // Hands the base class the cars search use case for running searches.
        return mCarsSearchUseCase;
    }

    @Subscribe
    public void onReceivedSearch(SearchResponse response) {
        // On success the views get the total results and timing. On error they get the status, and
        // timing is still tracked below whenever a status exists.
        if (!RestUtils.responseWithError(response.getStatus())) {
            mFiltersView.onResultsReceived(response.getTotalResults(), response.getStatus().getResponseTimingMillis());
        } else {
            mErrorView.showError(response.getStatus());
        }
        if (mFiltersView != null && response.getStatus() != null)
            mFiltersView.trackResponseTiming(response.getStatus().getResponseTimingMillis());
    }

    @Override
    public void removeFilter(Filters filters, String filterCodeToRemove) {
        // Assumes callers always pass cars filters; any other Filters type throws
        // ClassCastException here.
        FilterCars filterCars = (FilterCars) filters;
        final EnumFilterTypes filterType = getFilterType(filterCodeToRemove);
        String[] tokens;
        switch (filterType) {
            case PRICE:
                // Range filters are cleared by widening the selection back to the full bounds
                // rather than by emptying it.
                filterCars.getPrice().setMaxSel(filterCars.getPrice().getMax());
                filterCars.getPrice().setMinSel(filterCars.getPrice().getMin());
                break;
            case MILEAGE:
                filterCars.getMileage().setMaxSel(filterCars.getMileage().getMax());
                filterCars.getMileage().setMinSel(filterCars.getMileage().getMin());
                break;
            case YEAR:
                filterCars.getYear().setMaxSel(filterCars.getYear().getMax());
                filterCars.getYear().setMinSel(filterCars.getYear().getMin());
                break;
            case FUELS:
                // A code with a " - " part names a single fuel. For example, "A - b" splits into
                // ["A", "b"] and only fuel "b" is unselected; a code without it clears every fuel.
                tokens = filterCodeToRemove.split(" - ");
                if (tokens.length > 1) { //removing only one filter
                    String fuelId = tokens[1];
                    unselectFuelFromList(filterCars.getFuels(), fuelId);
                } else // removing all fuels
                    filterCars.unselectAllFuels();
                break;
            case ONLY_PHOTOS:
                filterCars.getOnlyWithPhotos().setSel(false);
                break;
            default:
                super.removeFilter(filters, filterCodeToRemove);
                break;
        }
    }

    @Override
    public Filters getFiltersCopyFromConfiguration(Object... params) {
        FilterCars newFilterCars = null;
        FilterCars filterCars = null;
        boolean errorGettingFilterFromConfig = false;
        try {
            // Any failure here, including a wrong configuration type or a null along the chain, is
            // caught and marks the configuration as bad.
            FiltersConfigurationCars filtersConfigurationCars = (FiltersConfigurationCars) mCarsConfigUseCase.obtainConfigurationSync().getFiltersConfiguration();
            filterCars = (FilterCars) filtersConfigurationCars.getFilters();
        } catch (Exception e) {
            errorGettingFilterFromConfig = true;
        }
        if (errorGettingFilterFromConfig) {
            // Expires the configuration held by the use case after a failed read; null is still
            // returned for this call.
            mCarsConfigUseCase.expireConfiguration();
        }
        if (filterCars != null) {
            // Callers get a new FilterCars built from the configured one, or null when reading
            // failed or no filters were configured.
            newFilterCars = new FilterCars(filterCars);
        }
        return newFilterCars;

    }

    //endregion

    //region private methods

    private void storeSelectedFuelsOnPrefs(FilterCars filterCars) {
        if (filterCars != null) {
            // Stores the fuel only when exactly one fuel is selected and it equals the first or
            // second entry of the fuel list. The list then needs at least two entries whenever the
            // first does not match.
            if (filterCars.getSelectedFuels().size() == 1 &&
                    (filterCars.getSelectedFuels().get(0).equals(filterCars.getFuels().get(0))
                            || filterCars.getSelectedFuels().get(0).equals(filterCars.getFuels().get(1)))) {
                storeSelectedFuelType("fuel_name", filterCars.getSelectedFuels().get(0).getId());
            }

        }
    }

    private void storeSelectedFuelType(String KEY, String type) {
        // The preferences singleton is initialized with the current context before use, so
        // getInstance never runs uninitialized.
        PreferencesManager.initializeInstance(getContext());
        PreferencesManager.getInstance().setStringValue(KEY, type);
    }

    /**
     * Unselects only the first fuel with a matching id; a null list or an unknown id changes
     * nothing.
     */
    private void unselectFuelFromList(List<Fuel> fuelList, String fuelId) {
        if (fuelList != null) {
            for (Fuel fuel : fuelList) {
                if (fuel.getId().equals(fuelId)) {
                    fuel.setSelected(false);
                    return;
                }
            }
        }
    }

    //endregion
}
