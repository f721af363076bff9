/*
 * Builds the cars adapter for the inherited map and listing screen, taking the row layout from the
 * host activity's redesign flag.
 */
package com.jalvobex.cars.views.fragments;

import com.jalvobex.cars.R;
import com.jalvobex.cars.views.adapters.ListingRecyclerAdapter;
import com.jalvobex.views.adapters.BaseListingRecyclerAdapter;
import com.jalvobex.views.fragments.BaseNavigationDrawerMapFragment;
import com.jalvobex.views.listeners.OnListingClickListener;
import com.jalvobex.views.listeners.OnRedesignListener;

/**
 * Cars search results, with the classic or the redesigned rows.
 */
public class ListingFragment extends BaseNavigationDrawerMapFragment {

    @Override
    protected BaseListingRecyclerAdapter initAdapter() {
        // The host activity must implement both OnRedesignListener and OnListingClickListener, or
        // these casts throw ClassCastException when the adapter is built.
        int rowLayout = ((OnRedesignListener) getActivity()).onGetRedesign()
                ? R.layout.recycler_item_listing_redesign : R.layout.recycler_item_listing;
        return new ListingRecyclerAdapter(null, null, rowLayout, mListener, (OnListingClickListener) getActivity(), null);
    }
}
