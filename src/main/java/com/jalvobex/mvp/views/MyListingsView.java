package com.jalvobex.mvp.views;

import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.enums.EnumListingAction;

import java.util.List;

/**
 * Shows the listings the user has published.
 */
public interface MyListingsView extends MVPView {

    void onListingsReceived(List<Listing> listings);

    void onListingChange(Status status, EnumListingAction action, String listingId);
}
