/*
 * Jobs-app type for the shared filters configuration, adding no fields or behavior.
 */
package com.jalvobex.mobile.model.entities.v4.jobs;

import com.jalvobex.mobile.model.entities.v4.common.configuration.FiltersConfiguration;

import java.io.Serializable;

public class FiltersConfigurationJobs extends FiltersConfiguration implements Serializable {
}
