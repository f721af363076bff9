package com.jalvobex.views.adapters.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.views.utils.LocationUtils;

/**
 * Redesigned (big image) listing row. Each app's row gives the views that the base adapter fills:
 * published date, today/yesterday tag, partner name, location, unavailable overlay and recommended
 * listings carousel.
 */
public abstract class BaseListingViewHolderRedesign extends RecyclerView.ViewHolder {

    protected Context mContext;
    protected GoogleMap mGoogleMap;

    public BaseListingViewHolderRedesign(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    public abstract TextView getPublishedDateTextView();

    public abstract TextView getPublishedTodayOrYesterdayTextView();

    public abstract TextView getPartnerNameView();

    public abstract TextView getListingLocationView();

    public abstract RelativeLayout getItemUnavailableOverlay();

    public abstract RecyclerView getRecommendedRecyclerView();

    public abstract void setRecommendedVisibility(int visible);

    /**
     * True when the listing has no coordinates that a map can show.
     */
    protected boolean thereAreNotListingCoordinates(Listing listing) {
        return LocationUtils.getLatLngFromCoordinates(listing.getPartnerListing().getCoordinates()) == null;
    }
}
