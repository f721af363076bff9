package com.jalvobex.cars.views.fragments

import androidx.recyclerview.widget.RecyclerView

import com.daimajia.swipe.util.Attributes
import com.jalvobex.cars.R
import com.jalvobex.cars.views.adapters.SharingRecyclerAdapter
import com.jalvobex.views.fragments.BaseSharedFragment

class SharedFragment : BaseSharedFragment() {

    /**
     * Pass the sharing state to the adapter for the row at this position. Does nothing until both
     * the recycler view and the adapter exist; a row not laid out passes no holder, and a row of
     * either design passes its own.
     */
    override fun notifySharingItem(isSharing: Boolean, position: Int) {
        if (mRecyclerView != null && mAdapter != null) {
            (mAdapter as SharingRecyclerAdapter).setSharingItem(isSharing, mRecyclerView?.findViewHolderForAdapterPosition(position))
        }
    }

    /**
     * Choose the redesign or classic sharing row layout. Swiping is off, and Single mode lets at
     * most one row be open at a time.
     */
    override fun initAdapter() {
        if (isRedesign())
            mAdapter = SharingRecyclerAdapter(null, null, R.layout.recycler_item_listing_sharing_redesign, mListener)
        else
            mAdapter = SharingRecyclerAdapter(null, null, R.layout.recycler_item_listing_sharing, mListener)

        (mAdapter as SharingRecyclerAdapter).enableSwiping(false)
        (mAdapter as SharingRecyclerAdapter).mode = Attributes.Mode.Single
    }
}
