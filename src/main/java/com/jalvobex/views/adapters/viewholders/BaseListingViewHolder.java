package com.jalvobex.views.adapters.viewholders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.jalvobex.views.R;
import com.jalvobex.views.listeners.OnListingDetailListener;

/**
 * Classic listing row. Each app's row gives the views that the base adapter fills: published date,
 * today/yesterday tag, partner name, unavailable overlay and recommended listings carousel.
 */
public abstract class BaseListingViewHolder extends SwipeViewHolder {

    protected OnListingDetailListener mListener;

    public BaseListingViewHolder(View itemView, SwipeItemRecyclerMangerImpl itemManger,
                                 OnListingDetailListener listener,
                                 SwipeViewHolder.OnSwipeViewHolderListener swipeListener) {
        super(itemView, itemManger, swipeListener);
        mListener = listener;
    }

    public abstract TextView getPublishedDateTextView();

    public abstract TextView getPublishedTodayOrYesterdayTextView();

    public abstract TextView getPartnerNameView();

    public abstract RelativeLayout getItemUnavailableOverlay();

    public abstract RecyclerView getRecommendedRecyclerView();

    public abstract void setRecommendedVisibility(int visible);

    /**
     * Marks the favorite button selected for a favorite listing.
     */
    public void setUpFavoriteButton(boolean isFavorite) {
        itemView.findViewById(R.id.imageview_listingitem_favoriteicon).setSelected(isFavorite);
    }
}
