package com.jalvobex.mobile.model.entities.v4.cars;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.configuration.FiltersConfiguration;
import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;

import java.io.Serializable;

/**
 * Cars filters configuration: the full car filter set with its bounds and defaults.
 */
public class FiltersConfigurationCars extends FiltersConfiguration implements Serializable {
    @Expose private FilterCars filters;

    public FiltersConfigurationCars() {
    }

    /**
     * The configured instance itself, always a FilterCars. Callers copy it before changing it.
     */
    public Filters getFilters() {
        return filters;
    }
}
