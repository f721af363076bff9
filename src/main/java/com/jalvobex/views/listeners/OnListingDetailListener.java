package com.jalvobex.views.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.views.fragments.BaseFragment;

/**
 * Actions on the rows of a listings list: open, favorite, share, discard and undo, and the
 * fragment that holds the list reporting it is ready.
 */
public interface OnListingDetailListener {

    void onFragmentReady(BaseFragment fragment);

    void onItemClick(int position);

    void onSetFavorite(boolean isFavorite, int position);

    void onShareListingItem(Object listingItem, int position);

    void onDiscardListingItem(int position, Object discarded);

    void onUndoListingItem(Object object);

    void onRecommendedListingsVisibility(RecyclerView.ViewHolder holder, int position);
}
