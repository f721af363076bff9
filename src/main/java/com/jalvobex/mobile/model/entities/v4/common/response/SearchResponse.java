package com.jalvobex.mobile.model.entities.v4.common.response;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;
import com.jalvobex.mobile.model.entities.v4.common.Status;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to a search request.
 */
public class SearchResponse implements Serializable {
    @Expose private Status status;
    @Expose private Integer totalResults;
    @Expose private List<Listing> listings;
    /**
     * For a search by link: the search the link stands for, and whether it is a listing's share
     * link.
     */
    @Expose private SearchParameters searchParameters;
    @Expose private Boolean sharedListing;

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

    /**
     * The listings of the asked page, in the asked order.
     */
    public List<Listing> getListings() {
        return listings;
    }

    public SearchParameters getSearchParameters() {
        return searchParameters;
    }

    public boolean isSharedListing() {
        return Boolean.TRUE.equals(sharedListing);
    }
}
