package com.jalvobex.cars.views.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.jalvobex.cars.R;
import com.jalvobex.views.adapters.viewholders.SwipeViewHolder;
import com.jalvobex.views.listeners.OnListingDetailListener;

/**
 * ViewHolder used to bind the data of one listing in a listing item.
 */
public class SharingViewHolder extends ListingViewHolder {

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
     * @param itemMangerImpl The swipe item manager.
     * @param listener      The listener used when the item is clicked.
     * @param swipeListener The swipe listener used by the listing holder.
     */
    public SharingViewHolder(final View listingView, final SwipeItemRecyclerMangerImpl itemMangerImpl, final OnListingDetailListener listener, final SwipeViewHolder.OnSwipeViewHolderListener swipeListener) {
        // The parent constructor runs first, with the same item view and listeners.
        super(listingView, itemMangerImpl, listener, swipeListener);

        // ButterKnife picks the binding for the runtime class, SharingViewHolder_ViewBinding,
        // which runs ListingViewHolder_ViewBinding first. Parent fields are therefore assigned as
        // well as the four sharing fields. The returned Unbinder is dropped.
        ButterKnife.bind(this, listingView);

        mContext = listingView.getContext();
    }
}
