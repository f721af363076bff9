package com.jalvobex.domain.common.search;

import com.jalvobex.mobile.model.entities.v4.common.request.StoredSearchesRequest;

/**
 * Stored searches use case: the searches a user keeps on the server. Every answer is a
 * SavedSearchesResponse posted on the UI bus.
 */
public interface StoredSearchesUseCase {

    void requestStoredSearches(StoredSearchesRequest request);
}
