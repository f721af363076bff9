package com.jalvobex.mobile.model.entities.v4.common.request;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.SavedSearch;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileStoredAction;

import java.io.Serializable;
import java.util.List;

/**
 * Body of a stored-searches request.
 */
public class StoredSearchesRequest implements Serializable {
    @Expose private EnumMobileStoredAction action;
    /**
     * The searches to add or remove: a search that has a stored search ID and is added again has
     * its notification flags updated.
     */
    @Expose private List<SavedSearch> savedSearches;

    public StoredSearchesRequest() {
    }

    public void setAction(EnumMobileStoredAction action) {
        this.action = action;
    }

    public List<SavedSearch> getSavedSearches() {
        return savedSearches;
    }

    public void setSavedSearches(List<SavedSearch> savedSearches) {
        this.savedSearches = savedSearches;
    }
}
