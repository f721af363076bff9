/*
 * Holds the views of one About screen row as public fields, looked up once when the row is
 * created. The code that binds the row fills and wires these fields itself, since the class has no
 * setters.
 */
package com.jalvobex.views.adapters.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.views.R;

/**
 * Row of the About screen for one of the company's apps.
 */
public class AboutViewHolder extends RecyclerView.ViewHolder {

    /**
     * A field is null when the inflated layout lacks its id, because findViewById returns null in
     * that case.
     */
    public ImageView mAppLogo;
    public TextView mAppTitle;
    public TextView mAppDescription;
    public TextView mTotalNumberOfResults;
    public Button mDownLoadOpenButton;
    public Button mVisitWebsiteButton;

    public AboutViewHolder(View itemView) {
        super(itemView);
        // Each cast assumes the view has this type; a mismatch throws ClassCastException when the
        // row is created.
        mAppLogo = (ImageView) itemView.findViewById(R.id.imageview_about_app_logo);
        mAppTitle = (TextView) itemView.findViewById(R.id.textview_about_app_title);
        mAppDescription = (TextView) itemView.findViewById(R.id.textview_about_app_description);
        mTotalNumberOfResults = (TextView) itemView.findViewById(R.id.textview_about_total_listings);
        mDownLoadOpenButton = (Button) itemView.findViewById(R.id.button_about_download_open);
        mVisitWebsiteButton = (Button) itemView.findViewById(R.id.button_about_visit_website);
    }
}
