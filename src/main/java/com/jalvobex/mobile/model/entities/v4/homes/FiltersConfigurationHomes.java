/*
 * Homes-app type for the shared filters configuration, adding no fields or behavior of its own.
 */
package com.jalvobex.mobile.model.entities.v4.homes;

import com.jalvobex.mobile.model.entities.v4.common.configuration.FiltersConfiguration;

import java.io.Serializable;

public class FiltersConfigurationHomes extends FiltersConfiguration implements Serializable {
}
