/*
 * Answer to a report-listing call that carries only a Status. The setter lets code set or replace
 * that status directly rather than only through Gson.
 */
package com.jalvobex.mobile.model.entities.v4.common.response;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.Status;

import java.io.Serializable;

/**
 * Answer to a report-listing request.
 */
public class ReportListingResponse implements Serializable {
    @Expose private Status status;

    public ReportListingResponse() {
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
