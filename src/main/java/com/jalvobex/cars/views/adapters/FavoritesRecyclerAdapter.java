/*
 * Favorites variant of the listing adapter that reuses ListingRecyclerAdapter, passing null for
 * its last two constructor arguments. It adds a swipe flag set through enableSwiping, a public
 * click listener field and a SwipeLayout field.
 */
package com.jalvobex.cars.views.adapters;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.jalvobex.cars.mvp.presenters.ListingResultsPresenter;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.views.adapters.viewholders.BaseListingViewHolder;
import com.jalvobex.views.listeners.OnListingDetailListener;

import java.util.ArrayList;

public class FavoritesRecyclerAdapter extends ListingRecyclerAdapter {

    public FavoritesRecyclerAdapter(ArrayList<Listing> listings, ListingResultsPresenter listingPresenter,
                                    int resId, OnListingDetailListener listener) {
        // The last two arguments of the parent constructor are passed as null.
        super(listings, listingPresenter, resId, listener, null, null);
    }

    /**
     * Swiping starts enabled and stays so until enableSwiping(false) is called.
     */
    private boolean enableSwiping = true;

    public View.OnClickListener favoriteIcon;

    private SwipeLayout mSwipeLayout;

    @Override
    public void setSharingItem(boolean isSharing, BaseListingViewHolder listingViewHolder) {
        // Only delegates to the parent, so sharing state is set exactly as in
        // ListingRecyclerAdapter.
        super.setSharingItem(isSharing, listingViewHolder);
    }

    public void enableSwiping(boolean enabled) {
        this.enableSwiping = enabled;
    }
}
