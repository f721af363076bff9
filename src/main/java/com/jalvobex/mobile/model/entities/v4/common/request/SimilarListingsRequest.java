package com.jalvobex.mobile.model.entities.v4.common.request;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;

import java.io.Serializable;

/**
 * Body of a similar-listings request: the listing's partner listing ID and the search it was
 * found by.
 */
public class SimilarListingsRequest implements Serializable {
    @Expose private String listingID;
    @Expose private SearchParameters searchParameters;

    public SimilarListingsRequest() {
    }

    public void setListingID(String listingID) {
        this.listingID = listingID;
    }

    public void setSearchParameters(SearchParameters searchParameters) {
        this.searchParameters = searchParameters;
    }
}
