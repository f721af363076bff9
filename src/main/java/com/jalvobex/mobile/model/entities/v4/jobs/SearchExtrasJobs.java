/*
 * Jobs-app type for the shared search extras, adding nothing.
 */
package com.jalvobex.mobile.model.entities.v4.jobs;

import com.jalvobex.mobile.model.entities.v4.common.SearchExtras;

import java.io.Serializable;

public class SearchExtrasJobs extends SearchExtras implements Serializable {
}
