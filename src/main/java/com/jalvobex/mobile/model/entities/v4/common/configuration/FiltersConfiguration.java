package com.jalvobex.mobile.model.entities.v4.common.configuration;

import java.io.Serializable;

/**
 * Base of the per-app filters configuration. Gson picks the subclass from the "appId" field, so
 * subclasses must not declare a field of that name.
 */
public abstract class FiltersConfiguration implements Serializable {

    public FiltersConfiguration() {
    }
}
