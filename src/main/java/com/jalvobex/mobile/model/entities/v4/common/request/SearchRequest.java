package com.jalvobex.mobile.model.entities.v4.common.request;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;

import java.io.Serializable;

/**
 * Body of a search request.
 */
public class SearchRequest implements Serializable {
    @Expose private SearchParameters searchParameters;
    /**
     * The page asked for, from 1. Null asks for the first page.
     */
    @Expose private Integer page;

    public SearchRequest() {
    }

    public SearchParameters getSearchParameters() {
        return searchParameters;
    }

    public void setSearchParameters(SearchParameters searchParameters) {
        this.searchParameters = searchParameters;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
}
