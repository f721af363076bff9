package com.jalvobex.views.adapters.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.jalvobex.views.R;

/**
 * Row whose content (the SwipeLayout with id swipe) slides aside to show the remove action behind
 * it. A tap on that action asks the listener to remove the row.
 */
public abstract class SwipeViewHolder extends RecyclerView.ViewHolder {

    public interface OnSwipeViewHolderListener {

        void onRemoveItem(RecyclerView.ViewHolder viewHolder);
    }

    public SwipeLayout mSwipeLayout;
    protected SwipeItemRecyclerMangerImpl mItemManger;
    protected OnSwipeViewHolderListener mSwipeListener;

    public SwipeViewHolder(View itemView, SwipeItemRecyclerMangerImpl itemManger, OnSwipeViewHolderListener swipeListener) {
        super(itemView);
        mItemManger = itemManger;
        mSwipeListener = swipeListener;
        mSwipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
        // The first child of the SwipeLayout is the view it uncovers.
        mSwipeLayout.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed first, so the row shown next at this position does not open.
                mItemManger.closeAllItems();
                mSwipeListener.onRemoveItem(SwipeViewHolder.this);
            }
        });
    }
}
