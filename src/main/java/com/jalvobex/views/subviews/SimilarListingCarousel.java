/*
 * Wraps one recycler adapter for a horizontal carousel of similar listings.
 * setSimilarListingsRecyclerView attaches the stored adapter with a horizontal
 * LinearLayoutManager, setCollapseListener wires a button that toggles a container's visibility
 * through AnimationUtils, and the remove and favorite methods pass index-based updates on to the
 * adapter. Those two methods cast the adapter, so it must be a BaseSimilarListingRecyclerAdapter
 * or they throw ClassCastException.
 */
package com.jalvobex.views.subviews;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.views.R;
import com.jalvobex.views.adapters.BaseSimilarListingRecyclerAdapter;
import com.jalvobex.views.utils.UI.AnimationUtils;

/**
 * Similar Listing Carousel Class
 */

public class SimilarListingCarousel {

    private RecyclerView.Adapter mSimilarListingsAdapter;

    public SimilarListingCarousel(RecyclerView.Adapter similarListingsAdapter) {
        this.mSimilarListingsAdapter = similarListingsAdapter;
    }

    /**
     * Set Similar Listing Recycler View
     */
    public void setSimilarListingsRecyclerView(RecyclerView similarListingsRecycler, Context context) {
        similarListingsRecycler.setAdapter(mSimilarListingsAdapter);
        similarListingsRecycler.setLayoutManager(getLayoutManager(context, LinearLayoutManager.HORIZONTAL));
        // Nested scrolling is turned off so this list does not join nested scrolling with its
        // scrolling parent.
        similarListingsRecycler.setNestedScrollingEnabled(false);
    }

    public void setCollapseListener(final View similarListingsContainer){
        ImageButton collapseButton = (ImageButton) similarListingsContainer.findViewById(R.id.collapse_button);
        // A layout without a collapse_button gets no toggle, and nothing fails.
        if (collapseButton != null) {
            collapseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A visible container is collapsed; in any other state it is dropped down
                    // again.
                    if (similarListingsContainer.getVisibility() == View.VISIBLE) {
                        AnimationUtils.collapse(similarListingsContainer, null);
                    } else {
                        AnimationUtils.dropDown(similarListingsContainer);
                    }

                }
            });
        }
    }

    public void removeSimilarLising(int removedPosition){
        ((BaseSimilarListingRecyclerAdapter)mSimilarListingsAdapter).removeSimilarListing(removedPosition);
    }

    public void updateFavoriteStatus(int index, boolean isFavorite) {
        ((BaseSimilarListingRecyclerAdapter) mSimilarListingsAdapter).updateFavoriteIcon(index, isFavorite);
    }

    /**
     * Get desired layoutManager for a particular recyclerView
     *
     * @param context      context from the caller
     * @param orientation  linear orientation
     * @return LinearLayoutManager
     */
    private LinearLayoutManager getLayoutManager(Context context, int orientation) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(orientation);
        return layoutManager;
    }
}
