/*
 * Extends the redesigned listing holder with the views of a sharing entry: a container, title
 * text, icon and title row, all bound from the item view in the constructor.
 */
package com.jalvobex.cars.views.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvobex.cars.R;

/**
 * ViewHolder used to bind the data of one listing in a listing item.
 */
public class SharingViewHolderRedesign extends ListingViewHolderRedesign {

    @BindView(R.id.listing_sharing_container)
    public LinearLayout mSharingContainer;

    @BindView(R.id.textview_sharing_title)
    public TextView mSharingTitleTextView;

    @BindView(R.id.imageview_sharing_icon)
    public ImageView mSharingIconImageView;

    @BindView(R.id.sharing_title)
    public LinearLayout mSharingTitleContainer;

    private final Context mContext;

    /**
     * Constructor.
     *
     * @param listingView   The listing item view.
     */
    public SharingViewHolderRedesign(final View listingView) {
        super(listingView);

        // ButterKnife picks the binding class for this runtime type, so this call sets both the
        // inherited listing fields and the four sharing fields.
        ButterKnife.bind(this, listingView);

        mContext = listingView.getContext();
    }
}
