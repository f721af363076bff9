package com.jalvobex.mobile.model.entities.v4.common.response;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.Status;

import java.io.Serializable;

/**
 * Answer to a search request.
 */
public class SearchResponse implements Serializable {
    @Expose private Status status;
    @Expose private Integer totalResults;

    public SearchResponse() {
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Integer getTotalResults() {
        return totalResults;
    }
}
