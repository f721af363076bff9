package com.jalvobex.mvp.views;

import com.jalvobex.mobile.model.entities.v4.common.Listing;

import java.util.ArrayList;

/**
 * Screen that can show listings recommended for the current search.
 */
public interface RecommendedListingsView extends MVPView {

    /**
     * @return true when the view shows them
     */
    boolean setRecommendedListings(ArrayList<Listing> recommendedListings);
}
