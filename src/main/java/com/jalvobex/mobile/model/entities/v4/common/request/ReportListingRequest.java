/*
 * Request body pairing a listing ID with a report type. It has setters but no getters, so callers
 * fill the fields and they are read back only through Gson serialization.
 */
package com.jalvobex.mobile.model.entities.v4.common.request;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.enums.EnumReportListingType;

import java.io.Serializable;

/**
 * Body of a report-listing request.
 */
public class ReportListingRequest implements Serializable {
    /**
     * The partner listing ID of the reported listing.
     */
    @Expose private String listingID;
    @Expose private EnumReportListingType reportType;

    public ReportListingRequest() {
    }

    public void setListingID(String listingID) {
        this.listingID = listingID;
    }

    public void setReportType(EnumReportListingType reportType) {
        this.reportType = reportType;
    }
}
