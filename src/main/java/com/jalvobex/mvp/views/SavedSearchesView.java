package com.jalvobex.mvp.views;

import com.jalvobex.mobile.model.entities.v4.common.response.SavedSearchesResponse;

/**
 * List of the user's saved searches, told about each stored-searches response.
 */
public interface SavedSearchesView extends ListDataView {

    void showSavedSearches(SavedSearchesResponse savedSearchesResponse);

    /**
     * @param message title of the search that was saved
     */
    void savedSearchAdded(String message);

    void savedSearchRemoved();

    void savedSearchModified();

    /**
     * The count of new listings kept in preferences has changed.
     */
    void updateMenuBadge();
}
