package com.jalvobex.mobile.model.entities.v4.common.request;

import java.io.Serializable;

/**
 * Body of a report-listing request.
 */
public class ReportListingRequest implements Serializable {

    public ReportListingRequest() {
    }
}
