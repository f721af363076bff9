package com.jalvobex.views.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mvp.presenters.BaseListingPresenter;
import com.jalvobex.views.adapters.viewholders.BaseSimilarListingViewHolder;
import com.jalvobex.views.listeners.OnListingClickListener;

import java.util.List;

/**
 * Adapter of a similar or recommended listings carousel. Each app builds and binds its own cards.
 */
public abstract class BaseSimilarListingRecyclerAdapter extends RecyclerView.Adapter<BaseSimilarListingViewHolder> {

    protected List<Listing> mSimilarListings;
    protected BaseListingPresenter mListingPresenter;
    protected OnListingClickListener mListener;
    /**
     * Picks the card layout: 1 is the native card, any other value the plain one.
     */
    protected int mCarouselType;
    /**
     * Where the carousel is shown, e.g. "RELATED" or "RECOMMENDED_SERP".
     */
    protected String mViewType;

    public BaseSimilarListingRecyclerAdapter(List<Listing> similarListings, BaseListingPresenter listingPresenter,
                                             OnListingClickListener listener, int carouselType, String viewType) {
        mSimilarListings = similarListings;
        mListingPresenter = listingPresenter;
        mListener = listener;
        mCarouselType = carouselType;
        mViewType = viewType;
    }

    /**
     * Positions outside the list are ignored.
     */
    public void removeSimilarListing(int position) {
        if (position >= 0 && position < mSimilarListings.size()) {
            mSimilarListings.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Sets the favorite flag of the listing at this index and redraws its card. Indices outside the
     * list are ignored.
     */
    public void updateFavoriteIcon(int index, boolean isFavorite) {
        if (index >= 0 && index < mSimilarListings.size()) {
            mSimilarListings.get(index).getPartnerListing().setIsFavorite(isFavorite);
            notifyItemChanged(index);
        }
    }
}
