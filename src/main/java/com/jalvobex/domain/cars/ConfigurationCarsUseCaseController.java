package com.jalvobex.domain.cars;

import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.mobile.model.entities.v4.cars.FilterCars;
import com.jalvobex.mobile.model.entities.v4.cars.FiltersConfigurationCars;
import com.jalvobex.mobile.model.entities.v4.common.ConfigurationResponse;
import com.jalvobex.mobile.model.rest.RestDataSource;

import org.greenrobot.eventbus.EventBus;

/**
 * Configuration controller of the cars app, whose filters configuration is a
 * FiltersConfigurationCars.
 */
public class ConfigurationCarsUseCaseController extends ConfigurationUseCaseController {

    public ConfigurationCarsUseCaseController(RestDataSource pDataSource, EventBus pUiBus, EventBus pRestBus) {
        super(pDataSource, pUiBus, pRestBus);
    }

    /**
     * Clears the car of the configured filters, which new searches start from, and stores it.
     */
    public void resetCar() {
        ConfigurationResponse configuration = obtainConfigurationSync();
        if (configuration != null && configuration.getFiltersConfiguration() != null) {
            FilterCars filterCars = (FilterCars) ((FiltersConfigurationCars) configuration.getFiltersConfiguration()).getFilters();
            if (filterCars != null) {
                filterCars.setCar(null);
                persistence.storeObject(configuration);
            }
        }
    }
}
