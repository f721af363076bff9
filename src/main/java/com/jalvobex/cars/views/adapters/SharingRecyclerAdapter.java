/*
 * Shows shared listings in a list with a header above each group. Each listing's partner shared
 * value (1 or 2) decides its group. getItemViewType picks a view type per position from that value
 * and from the previous item's value, and gives -1 for a null entry. onBindViewHolder uses the
 * type to hide the row or to set the header's visibility, icon and text before the base favorites
 * adapter binds the listing. Rows are built as either a redesigned or an older sharing holder, and
 * both hide the favorite icon.
 */
package com.jalvobex.cars.views.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.cars.R;
import com.jalvobex.cars.mvp.presenters.ListingResultsPresenter;
import com.jalvobex.cars.views.adapters.viewholders.ListingViewHolder;
import com.jalvobex.cars.views.adapters.viewholders.SharingViewHolder;
import com.jalvobex.cars.views.adapters.viewholders.SharingViewHolderRedesign;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.views.listeners.OnListingDetailListener;

import java.util.ArrayList;

public class SharingRecyclerAdapter extends FavoritesRecyclerAdapter {

    /**
     * View types used both to choose the header during binding and, together with -1 for a null
     * item, to decide whether a row is shown at all.
     */
    private static final int NO_TITLE = 0;
    private static final int SHARED_TITLE_TYPE = 1;
    private static final int SHARING_TITLE_TYPE = 2;

    public SharingRecyclerAdapter(ArrayList<Listing> data, ListingResultsPresenter presenter,
                                  int resId, OnListingDetailListener listener) {
        super(data, presenter, resId, listener);
    }

    @Override
    protected void addListingItem(RecyclerView.ViewHolder holder, int position) {
        // Hiding comes after the base call, so the favorite icon ends up INVISIBLE whatever that
        // call set. Either holder style gets the same treatment.
        super.addListingItem(holder, position);
        if (holder instanceof ListingViewHolder) {
            ((ListingViewHolder) holder).mFavoriteImageView.setVisibility(View.INVISIBLE);
        } else if (holder instanceof SharingViewHolderRedesign) {
            ((SharingViewHolderRedesign) holder).mFavoriteImageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        super.onCreateViewHolder(parent, viewType);
        // The row is inflated from mResId without being attached, since RecyclerView attaches it
        // itself. The redesign holder takes only the view, while the older holder is wired to the
        // swipe manager, the listener and this adapter.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(mResId, parent, false);
        return isRedesign() ? new SharingViewHolderRedesign(itemView) : new SharingViewHolder(itemView, mItemManger, mListener, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A type of -1 marks a null item (see getItemViewType). Only its sharing container is
        // hidden, and no listing data is bound.
        if (holder.getItemViewType() != -1) {
            if (holder instanceof SharingViewHolder) {
                setItemDetailsByType((SharingViewHolder) holder, position);
            } else if (holder instanceof SharingViewHolderRedesign) {
                setItemDetailsByTypeRedesign((SharingViewHolderRedesign) holder, position);
            }
        } else {
            if (holder instanceof SharingViewHolder) {
                ((SharingViewHolder) holder).mSharingContainer.setVisibility(View.GONE);
            } else if (holder instanceof SharingViewHolderRedesign) {
                ((SharingViewHolderRedesign) holder).mSharingContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the container and sets the header for the two title types. It then lets the base
     * adapter bind the listing. Any other type hides the container and skips base binding
     * entirely.
     */
    private void setItemDetailsByType(SharingViewHolder holder, int position) {

        holder.mSharingContainer.setVisibility(View.VISIBLE);
        // The outgoing-arrow icon with the sharing title marks items with shared value 1; the
        // incoming-arrow icon below marks value 2.
        if (holder.getItemViewType() == SHARING_TITLE_TYPE) {
            holder.mSharingTitleContainer.setVisibility(View.VISIBLE);
            holder.mSharingIconImageView.setImageResource(R.drawable.ic_call_made_black_24dp);
            holder.mSharingTitleTextView.setText(mContext.get().getString(R.string.sharing_listing_title));
            super.onBindViewHolder(holder, position);
        } else if (holder.getItemViewType() == SHARED_TITLE_TYPE) {
            holder.mSharingTitleContainer.setVisibility(View.VISIBLE);
            holder.mSharingIconImageView.setImageResource(R.drawable.ic_call_received_black_24dp);
            holder.mSharingTitleTextView.setText(mContext.get().getString(R.string.shared_listing_title));
            super.onBindViewHolder(holder, position);
        } else if (holder.getItemViewType() == NO_TITLE) {
            holder.mSharingTitleContainer.setVisibility(View.GONE);
            super.onBindViewHolder(holder, position);
        } else {
            holder.mSharingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as setItemDetailsByType, applied to the redesigned holder. Its fields have the
     * same names but belong to a different class, so the code is repeated instead of shared.
     */
    private void setItemDetailsByTypeRedesign(SharingViewHolderRedesign holder, int position) {
        holder.mSharingContainer.setVisibility(View.VISIBLE);
        if (holder.getItemViewType() == SHARING_TITLE_TYPE) {
            holder.mSharingTitleContainer.setVisibility(View.VISIBLE);
            holder.mSharingIconImageView.setImageResource(R.drawable.ic_call_made_black_24dp);
            holder.mSharingTitleTextView.setText(mContext.get().getString(R.string.sharing_listing_title));
            super.onBindViewHolder(holder, position);
        } else if (holder.getItemViewType() == SHARED_TITLE_TYPE) {
            holder.mSharingTitleContainer.setVisibility(View.VISIBLE);
            holder.mSharingIconImageView.setImageResource(R.drawable.ic_call_received_black_24dp);
            holder.mSharingTitleTextView.setText(mContext.get().getString(R.string.shared_listing_title));
            super.onBindViewHolder(holder, position);
        } else if (holder.getItemViewType() == NO_TITLE) {
            holder.mSharingTitleContainer.setVisibility(View.GONE);
            super.onBindViewHolder(holder, position);
        } else {
            holder.mSharingContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Worked example for shared values [2, 2, 1, 1]. Position 0 gives SHARED_TITLE_TYPE. Position
     * 1 gives NO_TITLE because its value is 2, not 1. Position 2 gives SHARING_TITLE_TYPE because
     * its value is 1 and differs from the previous one. Position 3 gives NO_TITLE because the
     * previous value is also 1.
     */
    @Override
    public int getItemViewType(int position) {
        Listing item = mData.get(position);
        if (item != null) {
            // A value of 2 gets its header only at position 0. A run of 2s that starts later in
            // the list shows no header.
            if (position == 0 && mData.get(position).getPartnerListing().getShared() == 2) {
                return SHARED_TITLE_TYPE;
            } else if (mData.get(position).getPartnerListing().getShared() == 1 && (position == 0 || ((mData.size() > position) && (mData.get(position - 1).getPartnerListing().getShared() != mData.get(position).getPartnerListing().getShared())))) {
                return SHARING_TITLE_TYPE;
            }
            return NO_TITLE;
        }
        // A null entry maps to -1, which onBindViewHolder turns into a hidden row.
        return -1;
    }
}
