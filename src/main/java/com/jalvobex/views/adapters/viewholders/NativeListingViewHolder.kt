/*
 * Holds a native listing row: it looks up the title, two descriptions, sponsored label and main
 * photo once, and on request fills the sponsored label or routes row clicks to the listing
 * listener.
 */
package com.jalvobex.views.adapters.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvobex.views.R
import com.jalvobex.views.listeners.OnListingDetailListener

class NativeListingViewHolder(var mItemView: View, var mContext: Context, var mListingListener: OnListingDetailListener) : RecyclerView.ViewHolder(mItemView) {


    var mItemTitle: TextView = mItemView.findViewById<View>(R.id.textview_listingitem_title) as TextView
    var mItemDescription1: TextView = mItemView.findViewById<View>(R.id.textview_listingitem_description1) as TextView
    var mItemDescription2: TextView = mItemView.findViewById<View>(R.id.textview_listingitem_description2) as TextView
    var mItemSponsored: TextView = mItemView.findViewById<View>(R.id.textview_listingitem_sponsored) as TextView
    var mItemImageView: ImageView = mItemView.findViewById<View>(R.id.imageview_listingitem_mainphoto) as ImageView

    /**
     * The position is read at click time, so it follows moves after binding, and it can be
     * RecyclerView.NO_POSITION once the row has been removed.
     */
    fun setClick() {
        mItemView.setOnClickListener { mListingListener.onItemClick(this@NativeListingViewHolder.adapterPosition) }
    }

    fun setSponsoredText() {
        mItemSponsored.text = mContext.resources.getString(R.string.sponsored_listing_text)
    }
}
