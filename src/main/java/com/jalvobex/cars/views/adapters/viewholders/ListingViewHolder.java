/*
 * Holds the views of one listing row in the original layout. The base holder receives the swipe
 * manager, the detail listener and the swipe listener, and then ButterKnife fills the public view
 * fields. The overrides pass these views to the base class through its getters, covering published
 * date, new-listing tag, partner name, unavailable overlay and recommended carousel. Nothing in
 * this class binds listing data itself.
 */
package com.jalvobex.cars.views.adapters.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.jalvobex.views.adapters.viewholders.BaseListingViewHolder;
import com.jalvobex.views.adapters.viewholders.SwipeViewHolder;
import com.jalvobex.views.listeners.OnListingDetailListener;

public class ListingViewHolder extends BaseListingViewHolder {

    public RecyclerView similarListingsCarousel;

    public View carouselView;

    public ImageView mUrlImageView;

    public TextView mListingDescription;

    public ImageView mFavoriteImageView;

    public TextView mPublishedDateTextView;

    public ImageView mCameraLogo;

    public TextView mNewListingTag;

    public TextView mPartnerNameTextView;

    public RelativeLayout mUnavailableItem;

    public View appRatingLayout;

    public ViewGroup mRecommendedCarrousel;

    public RecyclerView mRecommendedRecyclerView;

    public ImageView mUnavailableFavoriteImageView;

    public TextView mTitleTextView;

    public TextView mPriceTextView;

    public ImageView mPriceReductionImageView;

    public ListingViewHolder(View itemView,
                             SwipeItemRecyclerMangerImpl itemManger,
                             OnListingDetailListener listener,
                             SwipeViewHolder.OnSwipeViewHolderListener swipeListener) {
        super(itemView, itemManger, listener, swipeListener);
        // Binding follows super, so every view field is null while the base constructor runs.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public TextView getPublishedDateTextView() {
        return mPublishedDateTextView;
    }

    @Override
    public TextView getPublishedTodayOrYesterdayTextView() {
        return mNewListingTag;
    }

    @Override
    public TextView getPartnerNameView() {
        return mPartnerNameTextView;
    }

    @Override
    public RelativeLayout getItemUnavailableOverlay() {
        // The click listener is cleared each time the overlay is fetched, so the overlay itself
        // does not respond to taps. Any listener set on it earlier is removed.
        mUnavailableItem.setOnClickListener(null);
        return mUnavailableItem;
    }

    @Override
    public void setRecommendedVisibility(int visible) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
        // whole carousel container, not just the recycler inside it.
        mRecommendedCarrousel.setVisibility(visible);
    }

    @Override
    public RecyclerView getRecommendedRecyclerView() {
        return mRecommendedRecyclerView;
    }
}
