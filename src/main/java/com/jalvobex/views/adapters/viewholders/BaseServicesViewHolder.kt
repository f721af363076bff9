/*
 * Holds one service row: it shows a title and an icon, and turns the row into a link that, inside
 * a BaseOthersActivity, opens its URL with an optional tracking click event.
 */
package com.jalvobex.views.adapters.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvobex.mobile.model.entities.v4.common.GATracking
import com.jalvobex.views.R
import com.jalvobex.views.activities.BaseOthersActivity

class BaseServicesViewHolder(var mItemView: View, var mContext: Context) : RecyclerView.ViewHolder(mItemView) {

    var mTrackingId: GATracking? = null
    var mUrl: String? = null

    var mTitleTextView: TextView = mItemView.findViewById<View>(R.id.textview_services_title) as TextView
    var mUrlImageView: ImageView? = mItemView.findViewById<View>(R.id.imageview_services_background) as ImageView
    var mIconImageView: ImageView? = mItemView.findViewById<View>(R.id.view_others_service_icon) as ImageView

    fun setTitle(title: String) {
        mTitleTextView.text = title
    }

    fun setTracking(trackingId: GATracking) {
        mTrackingId = trackingId
    }

    /**
     * Each call replaces the row's click listener; the listener uses the url argument and reads
     * mTrackingId at click time, so tracking set after this call still applies.
     */
    fun setUrl(url: String) {
        this.mUrl = url

        mItemView.setOnClickListener {
            // Any other context makes the click do nothing.
            if (mContext is BaseOthersActivity) {
                (mContext as BaseOthersActivity).openExtraServiceLink(url, mTrackingId?.clickEvent)
            }
        }
    }

    fun setIcon(iconRId: Int){
        mIconImageView?.setImageResource(iconRId)
    }
}
