/*
 * Answer to a stored-searches call: a status that can be set and the saved searches, which are
 * read-only and filled by Gson. The list has no default, so it is null when the JSON lacks it.
 */
package com.jalvobex.mobile.model.entities.v4.common.response;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.SavedSearch;
import com.jalvobex.mobile.model.entities.v4.common.Status;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to a stored-searches request.
 */
public class SavedSearchesResponse implements Serializable {
    @Expose private Status status;
    @Expose private List<SavedSearch> savedSearches;

    public SavedSearchesResponse() {
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public List<SavedSearch> getSavedSearches() {
        return savedSearches;
    }
}
