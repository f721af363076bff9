/*
 * Completes search parameters before a search, using the filters configured for the country.
 * processSearchParameters reads the configuration without asking the server, from the copy held in
 * SingletonCommon or else from the stored file. It then either copies the configured filters into
 * parameters that have none, or merges them field by field into the filters the parameters already
 * carry. The parameters object is changed in place and also returned.
 */
package com.jalvobex.domain.cars;

import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.domain.common.search.SearchUseCaseController;
import com.jalvobex.mobile.model.entities.merger.filters.FilterCarsMerger;
import com.jalvobex.mobile.model.entities.merger.filters.FilterMerger;
import com.jalvobex.mobile.model.entities.v4.cars.FilterCars;
import com.jalvobex.mobile.model.entities.v4.cars.FiltersConfigurationCars;
import com.jalvobex.mobile.model.entities.v4.common.ConfigurationResponse;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;
import com.jalvobex.mobile.model.rest.RestDataSource;

import org.greenrobot.eventbus.EventBus;

/**
 * Search controller of the cars app.
 */
public class SearchCarsUseCaseController extends SearchUseCaseController {

    public SearchCarsUseCaseController(RestDataSource pDataSource, EventBus pUiBus, EventBus pRestBus) {
        super(pDataSource, pUiBus, pRestBus);
    }

    /**
     * Parameters without filters get a copy of the configured filters. Filters they have are
     * completed with the configured bounds, defaults and options, keeping their own selection, as
     * the filters screen does. Without a configuration the parameters are left as they are.
     */
    @Override
    public SearchParameters processSearchParameters(SearchParameters pSearchParameters) {
        // Null when no configuration is in memory or on file, or when it has no filters
        // configuration.
        FilterCars defaults = getConfiguredFilters();
        if (defaults != null) {
            if (pSearchParameters.getFilters() == null) {
                pSearchParameters.setFilters(new FilterCars(defaults));
            } else {
                // The cast expects the parameters to hold car filters, and throws
                // ClassCastException for any other filter type.
                FilterCars loaded = (FilterCars) pSearchParameters.getFilters();
                FilterCarsMerger.mergePrice(loaded, defaults);
                FilterCarsMerger.mergeMileage(loaded, defaults);
                FilterCarsMerger.mergeYear(loaded, defaults);
                FilterCarsMerger.mergeFuels(loaded, defaults);
                FilterCarsMerger.mergeOnlyWithPhotos(loaded, defaults);
                FilterMerger.mergeRadius(loaded, defaults);
                FilterMerger.mergeUpdatedDate(loaded, defaults);
                FilterMerger.initKeywordfilter(loaded, defaults);
            }
        }
        // Returns the same object it was given, whether or not it was changed.
        return pSearchParameters;
    }

    private FilterCars getConfiguredFilters() {
        // The configuration in use is passed as the current object and pReload is false, so the
        // file is read only when nothing is held in memory.
        ConfigurationResponse configuration = (ConfigurationResponse) objectRepositorySync(null,
                SingletonCommon.getInstance().getConfiguration(), ConfigurationResponse.class, false);
        if (configuration != null && configuration.getFiltersConfiguration() != null) {
            // Both casts expect the cars configuration types that the cars app stores.
            return (FilterCars) ((FiltersConfigurationCars) configuration.getFiltersConfiguration()).getFilters();
        }
        // A null here makes processSearchParameters leave the parameters as they came.
        return null;
    }
}
