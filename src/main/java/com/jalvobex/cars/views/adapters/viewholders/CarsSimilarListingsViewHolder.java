/*
 * Holds the title, photo, price and mileage views of one similar-listing card. The base holder
 * receives the click listener and the item list first, then ButterKnife fills these fields. The
 * fields are null until that bind completes in the constructor.
 */
package com.jalvobex.cars.views.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.views.adapters.viewholders.BaseSimilarListingViewHolder;
import com.jalvobex.views.listeners.OnListingClickListener;

import java.util.List;

public class CarsSimilarListingsViewHolder extends BaseSimilarListingViewHolder {

    public CarsSimilarListingsViewHolder(View itemView, OnListingClickListener listener, List<Listing> items) {
        super(itemView, listener, items);
        ButterKnife.bind(this, itemView);
    }

    public TextView mTitle;

    public ImageView mListingImage;

    public TextView mPriceText;

    public TextView mMileageText;
}
