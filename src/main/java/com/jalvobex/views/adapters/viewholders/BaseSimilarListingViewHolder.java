package com.jalvobex.views.adapters.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.views.listeners.OnListingClickListener;

import java.util.List;

/**
 * Card of a similar or recommended listings carousel. A tap passes the card's listing and position
 * to the listener.
 */
public abstract class BaseSimilarListingViewHolder extends RecyclerView.ViewHolder {

    public BaseSimilarListingViewHolder(View itemView, final OnListingClickListener listener, final List<Listing> items) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows changes to the list.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onListingClick(items.get(position), position);
                }
            }
        });
    }
}
