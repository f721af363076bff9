package com.jalvobex.domain.common.listing;

import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.User;

/**
 * My listings use case: the listings a user publishes. Every answer is a MyListingsResponse posted
 * on the UI bus.
 */
public interface MyListingsUseCase {

    void requestMyListings(User user);

    void postListing(Listing listing);

    void updateListing(Listing listing);

    void deleteListing(Listing listing);
}
