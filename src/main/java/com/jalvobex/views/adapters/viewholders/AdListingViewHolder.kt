/*
 * Holds an ad row: it looks up the ad cell and its frame container once, and shows or hides the
 * cell on request.
 */
package com.jalvobex.views.adapters.viewholders

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.jalvobex.views.R

class AdListingViewHolder(var mItemView: View, var mContext: Context) : RecyclerView.ViewHolder(mItemView) {

    var mAdCell: View = mItemView.findViewById(R.id.ad_listing_cell)
    var mAdContainer: FrameLayout = mItemView.findViewById<View>(R.id.linearlayout_ad_container) as FrameLayout

    fun setAdCellVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden cell takes no space in the list.
        if (isVisible)
            mAdCell.visibility = View.VISIBLE
        else
            mAdCell.visibility = View.GONE
    }
}
