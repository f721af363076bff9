/*
 * Binds a list of text links into service rows: each row gets its link's name as title and its URL
 * as click target, plus one icon chosen from the running app's package name. The icon depends only
 * on the package, so every row shows the same one, and the row count is the list size.
 */
package com.jalvobex.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalvobex.mobile.model.entities.v4.common.TextLink
import com.jalvobex.views.R
import com.jalvobex.views.adapters.viewholders.BaseServicesViewHolder
import com.jalvobex.views.application.BaseApplication

open class BaseServicesAdapter(protected var mContext: Context, protected var mTexts: List<TextLink>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val HOMES_PACKAGE_NAME = "com.jalvobex.homes"
    private val JOBS_PACKAGE_NAME = "com.jalvobex.jobs"
    private val CAR_PACKAGE_NAME = "com.jalvobex.cars"

    /**
     * Positions come from getItemCount, so they stay within mTexts; holders of any other type are
     * left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BaseServicesViewHolder) {
            holder.setTitle(mTexts[position].getName())
            holder.setUrl(mTexts[position].getUrl())
            //Set icon
            var iconRId = R.drawable.drawer_jalvobex
            // Comparisons are exact, so a package with a suffix such as "com.jalvobex.homes.debug"
            // falls back to the default icon.
            if (isHomesApp(BaseApplication.PACKAGE_NAME))
                iconRId = R.drawable.about_flats
            else if (isJobsApp(BaseApplication.PACKAGE_NAME))
                iconRId = R.drawable.about_jobs
            else if (isCarsApp(BaseApplication.PACKAGE_NAME))
                iconRId = R.drawable.about_cars
            holder.setIcon(iconRId)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        val v = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_services, parent, false)
        return BaseServicesViewHolder(v, mContext)
    }

    override fun getItemCount(): Int {
        return mTexts.size
    }

    private fun isHomesApp(appID: String): Boolean {
        return appID == HOMES_PACKAGE_NAME
    }

    private fun isJobsApp(appID: String): Boolean {
        return appID == JOBS_PACKAGE_NAME
    }

    private fun isCarsApp(appID: String): Boolean {
        return appID == CAR_PACKAGE_NAME
    }

}
