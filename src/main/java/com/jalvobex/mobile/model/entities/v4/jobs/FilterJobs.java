package com.jalvobex.mobile.model.entities.v4.jobs;

import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;

import java.io.Serializable;

/**
 * Job-search filter set. It holds only the shared Filters parts.
 */
public class FilterJobs extends Filters implements Serializable {

    public FilterJobs() {
    }

    public FilterJobs(FilterJobs filter) {
        super(filter);
    }

    /**
     * Goes through the copy constructor, so the result is always a FilterJobs.
     */
    @Override
    public Filters clone() {
        return new FilterJobs(this);
    }
}
