/*
 * Builds the cars adapter for the inherited favorites list, with a row layout chosen by
 * isRedesign(), and passes sharing state to the row at a given position.
 */
package com.jalvobex.cars.views.fragments;

import com.jalvobex.cars.R;
import com.jalvobex.cars.views.adapters.FavoritesRecyclerAdapter;
import com.jalvobex.views.adapters.BaseListingRecyclerAdapter;
import com.jalvobex.views.fragments.BaseFavoritesFragment;

/**
 * Cars favorites list, with the classic or the redesigned rows.
 */
public class FavoritesFragment extends BaseFavoritesFragment {

    @Override
    protected BaseListingRecyclerAdapter initAdapter() {
        int rowLayout = isRedesign() ? R.layout.recycler_item_listing_redesign : R.layout.recycler_item_listing;
        return new FavoritesRecyclerAdapter(null, null, rowLayout, mListener);
    }

    @Override
    public void notifySharingItem(boolean isSharing, int position) {
        // RecyclerView gives null for a position with no laid-out row, and that null is passed on
        // to the adapter as is.
        mAdapter.setSharingItem(isSharing, mRecyclerView.findViewHolderForAdapterPosition(position));
    }
}
