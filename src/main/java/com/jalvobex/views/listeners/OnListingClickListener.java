package com.jalvobex.views.listeners;

import com.jalvobex.mobile.model.entities.v4.common.Listing;

/**
 * Clicks on a listing card of a similar or recommended listings carousel.
 */
public interface OnListingClickListener {

    void onListingClick(Listing listing, int position);
}
