package com.jalvobex.mvp.views;

import com.jalvobex.mobile.model.entities.v4.common.response.SearchResponse;

import java.util.HashMap;

/**
 * Results screen of a search.
 */
public interface ListingView extends MVPView {

    void showListings(SearchResponse searchResponse);

    void onSavedSearchSuccess();

    void onRemovedSavedSearch();

    void showDataProtectionDialog(String message, boolean isListingAlert);

    void showListingClicks(HashMap<String, String> listParameters);
}
