package com.jalvobex.views.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.enums.EnumUpdateStatus;
import com.jalvobex.mvp.presenters.BaseListingPresenter;
import com.jalvobex.mvp.views.RateAppView;
import com.jalvobex.views.R;
import com.jalvobex.views.adapters.viewholders.BaseListingViewHolder;
import com.jalvobex.views.adapters.viewholders.BaseListingViewHolderRedesign;
import com.jalvobex.views.adapters.viewholders.SwipeViewHolder;
import com.jalvobex.views.custom.ServicesBannerView;
import com.jalvobex.views.listeners.OnListingClickListener;
import com.jalvobex.views.listeners.OnListingDetailListener;
import com.jalvobex.views.listeners.OnServiceListener;
import com.jalvobex.views.utils.LocationUtils;
import com.jalvobex.views.utils.TrackingUtils;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Adapter of a listings list (results, favorites, shared). Each app builds and binds its listing
 * rows (view type 1) in addListingItem; this class holds the list, the row state (selected row,
 * visited rows, row with the similar listings carousel, row with the rate-app prompt) and the
 * parts every app's row shows the same way. A listing with a service link is shown as a services
 * banner instead of a row.
 * <p>
 * The adapter shows the list its host gives it, not a copy: the host edits that list and tells the
 * adapter which rows changed.
 */
public abstract class BaseListingRecyclerAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder>
        implements SwipeViewHolder.OnSwipeViewHolderListener {

    protected static final int LISTING_VIEW_TYPE = 1;
    /**
     * Kept apart from the 0..2 that subclasses use for their own kinds of listing row.
     */
    private static final int SERVICE_VIEW_TYPE = 3;

    protected ArrayList<Listing> mData;
    protected BaseListingPresenter mListingPresenter;
    protected int mResId;
    protected OnListingDetailListener mListener;
    protected OnListingClickListener mSimilarListingClickListener;
    protected OnServiceListener mServiceListener;
    protected WeakReference<Context> mContext;
    protected RecyclerView mRecyclerView;

    /**
     * Position of the selected row, null for none.
     */
    protected Integer mSelectedPosition;
    /**
     * Position of the row that shows its similar listings, -1 for none.
     */
    protected int mSimilarCarouselPosition = -1;
    /**
     * Set when the similar listings row changes, so the next bind of that row animates it open.
     */
    protected boolean mSimilarListingsUpdated;
    /**
     * Rows below this position have been tracked as viewed.
     */
    protected int positionAdViewedCounter = 0;

    private int mRateAppPosition = -1;
    private final Set<String> mVisitedListingIds = new HashSet<>();

    /**
     * Fades each image in the first time it is shown.
     */
    protected ImageLoadingListener animateFirstListener = new SimpleImageLoadingListener() {

        private final Set<String> mDisplayedImages = new HashSet<>();

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null && mDisplayedImages.add(imageUri)) {
                FadeInBitmapDisplayer.animate((ImageView) view, 500);
            }
        }
    };

    /**
     * @param data            listings to show; null for none yet
     * @param resId           layout of a listing row
     * @param listener        told about actions on the rows
     * @param listingListener told about clicks on the similar listings carousel of a row
     * @param serviceListener told about clicks on a services banner
     */
    public BaseListingRecyclerAdapter(ArrayList<Listing> data, BaseListingPresenter listingPresenter, int resId,
                                      OnListingDetailListener listener, OnListingClickListener listingListener,
                                      OnServiceListener serviceListener) {
        mData = data;
        mListingPresenter = listingPresenter;
        mResId = resId;
        mListener = listener;
        mSimilarListingClickListener = listingListener;
        mServiceListener = serviceListener;
    }

    /**
     * Binds one listing row at a position inside the list.
     */
    protected abstract void addListingItem(@NonNull RecyclerView.ViewHolder holder, int position);

    /**
     * Value of the targeting sent with the publisher ads of the list. Ad rows are not shown here,
     * so the list itself does not read it.
     */
    protected abstract String getTargetingValueForPublisherAdView();

    /**
     * Title of the rate-app prompt.
     */
    protected abstract CharSequence getRateTitle();

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mContext = new WeakReference<>(recyclerView.getContext());
    }

    public WeakReference<Context> getContext() {
        return mContext;
    }

    /**
     * Rows use the redesigned layout when the presenter says so.
     */
    public boolean isRedesign() {
        return mListingPresenter != null && mListingPresenter.isRedesign(mContext.get());
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        Listing listing = mData.get(position);
        if (listing != null && listing.getServiceLink() != null && !TextUtils.isEmpty(listing.getServiceLink().getUrl())) {
            return SERVICE_VIEW_TYPE;
        }
        return LISTING_VIEW_TYPE;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * Builds the services banner holder; any other type gets a plain holder over the row layout.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = new WeakReference<>(parent.getContext());
        if (viewType == SERVICE_VIEW_TYPE) {
            FrameLayout bannerContainer = new FrameLayout(parent.getContext());
            bannerContainer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ServiceViewHolder(bannerContainer);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(mResId, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ServiceViewHolder) {
            addServiceItem((ServiceViewHolder) holder, position);
        } else {
            addListingItem(holder, position);
        }
    }

    /**
     * Shows the host's list of listings and the presenter that formats them.
     *
     * @param isNewList true for a new list rather than more pages of the same one: it clears the
     *                  selected, similar listings, rate-app and viewed rows
     */
    public void setData(ArrayList<Listing> data, BaseListingPresenter listingPresenter, boolean isNewList) {
        mData = data;
        mListingPresenter = listingPresenter;
        if (isNewList) {
            mSelectedPosition = null;
            mSimilarCarouselPosition = -1;
            mSimilarListingsUpdated = false;
            mRateAppPosition = -1;
            positionAdViewedCounter = 0;
            mItemManger.closeAllItems();
        }
        notifyDataSetChanged();
    }

    /**
     * Marks the row selected, or none with null.
     */
    public void setSelectedPosition(Integer position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Opens the similar listings carousel of the row at this position, closing any other.
     */
    public void showSimilarListings(int position) {
        int previousPosition = mSimilarCarouselPosition;
        mSimilarCarouselPosition = position;
        mSimilarListingsUpdated = true;
        if (previousPosition != -1) {
            notifyItemChanged(previousPosition);
        }
        notifyItemChanged(position);
    }

    /**
     * Marks the listing at this position as visited, e.g. once its detail has been opened.
     */
    public void setVisitedItem(int position) {
        mVisitedListingIds.add(mData.get(position).getPartnerListing().getId());
        notifyItemChanged(position);
    }

    /**
     * Shows the rate-app prompt in the row at this position, or in none with -1.
     */
    public void setRateAppPosition(int position) {
        mRateAppPosition = position;
        notifyDataSetChanged();
    }

    public void setSharingItem(boolean isSharing, BaseListingViewHolder listingViewHolder) {
        setSharingItem(isSharing, (RecyclerView.ViewHolder) listingViewHolder);
    }

    /**
     * While the listing's share link is being made, its row, of either design, is dimmed and takes
     * no clicks; a row not laid out (null holder) has nothing to dim.
     */
    public void setSharingItem(boolean isSharing, RecyclerView.ViewHolder holder) {
        if (holder != null) {
            holder.itemView.setEnabled(!isSharing);
            holder.itemView.setAlpha(isSharing ? 0.5f : 1f);
        }
    }

    /**
     * Opens the swipe layout of the first row, to show the user that rows can be swiped.
     */
    public void openFirstItem(SwipeLayout swipeLayout) {
        swipeLayout.open(true);
    }

    public void closeFirstItem(SwipeLayout swipeLayout) {
        swipeLayout.close(true);
    }

    /**
     * Tells the listener which listing was discarded and where, then takes the row out of the
     * list, unless the listener already did.
     */
    @Override
    public void onRemoveItem(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && position < mData.size()) {
            Listing discarded = mData.get(position);
            mListener.onDiscardListingItem(position, discarded);
            if (position < mData.size() && mData.get(position) == discarded) {
                mData.remove(position);
            }
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mData.size());
        }
    }

    protected boolean isVisited(int position) {
        return mVisitedListingIds.contains(mData.get(position).getPartnerListing().getId());
    }

    /**
     * Sends the view event of a listing that carries one, e.g. a sponsored listing.
     */
    protected void TrackAdViewed(int position, Listing listing) {
        if (listing.getGaTracking() != null && listing.getGaTracking().getViewEvent() != null) {
            TrackingUtils.trackViewEvent(mContext.get(), listing);
        }
    }

    /**
     * The rate-app prompt shows only in the row at the rate-app position, with the app's title; an
     * answer closes it and goes to the listener.
     */
    protected void showHideRateAppLayout(int position, View appRatingLayout) {
        if (position == mRateAppPosition) {
            ((TextView) appRatingLayout.findViewById(R.id.textview_rate_app_title)).setText(getRateTitle());
            View.OnClickListener answerListener = new View.OnClickListener() {
                @Override
                public void onClick(View answer) {
                    setRateAppPosition(-1);
                    ((RateAppView) mListener).onRateAppAnswer(answer.getId());
                }
            };
            for (int answer : new int[]{R.id.button_rate_app_rate, R.id.button_rate_app_later, R.id.button_rate_app_no}) {
                appRatingLayout.findViewById(answer).setOnClickListener(answerListener);
            }
            appRatingLayout.setVisibility(View.VISIBLE);
        } else {
            appRatingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A listing that others have clicked offers recommended listings under its row, which the
     * listener fills; any other row hides them.
     */
    protected void setListingsClicks(Integer clicks, int position, BaseListingViewHolder holder) {
        if (clicks != null && clicks > 0) {
            mListener.onRecommendedListingsVisibility(holder, position);
        } else {
            holder.setRecommendedVisibility(View.GONE);
        }
    }

    protected void setListingsClicks(Integer clicks, int position, BaseListingViewHolderRedesign holder) {
        if (clicks != null && clicks > 0) {
            mListener.onRecommendedListingsVisibility(holder, position);
        } else {
            holder.setRecommendedVisibility(View.GONE);
        }
    }

    protected void setPublishedDate(BaseListingViewHolder holder, Listing listing, boolean showTodayOrYesterday) {
        setPublishedDate(holder.getPublishedDateTextView(), holder.getPublishedTodayOrYesterdayTextView(), listing, showTodayOrYesterday);
    }

    protected void setPublishedDateRedesign(BaseListingViewHolderRedesign holder, Listing listing, boolean showTodayOrYesterday) {
        setPublishedDate(holder.getPublishedDateTextView(), holder.getPublishedTodayOrYesterdayTextView(), listing, showTodayOrYesterday);
    }

    protected void setPartnerName(BaseListingViewHolder holder, Listing listing) {
        setTextOrHide(holder.getPartnerNameView(), listing.getPartnerListing().getClientName());
    }

    protected void setPartnerNameRedesign(BaseListingViewHolderRedesign holder, Listing listing) {
        setTextOrHide(holder.getPartnerNameView(), listing.getPartnerListing().getClientName());
    }

    protected void setListingLocationRedesign(BaseListingViewHolderRedesign holder, Listing listing) {
        setTextOrHide(holder.getListingLocationView(), LocationUtils.getMostAccurateLocationName(listing.getPartnerListing().getLocation()));
    }

    /**
     * A removed listing is covered by the unavailable overlay.
     */
    protected void setAvailability(BaseListingViewHolder holder, Listing listing) {
        holder.getItemUnavailableOverlay().setVisibility(isRemoved(listing) ? View.VISIBLE : View.GONE);
    }

    protected void setAvailabilityRedesign(BaseListingViewHolderRedesign holder, Listing listing) {
        holder.getItemUnavailableOverlay().setVisibility(isRemoved(listing) ? View.VISIBLE : View.GONE);
    }

    private boolean isRemoved(Listing listing) {
        return listing.getPartnerListing().getUpdateStatus() == EnumUpdateStatus.REMOVED;
    }

    /**
     * Listings updated today or yesterday show that in the tag when showTodayOrYesterday is set;
     * others show the days since the update, e.g. "5 days ago". Without a date both views hide.
     */
    private void setPublishedDate(TextView dateTextView, TextView todayOrYesterdayTextView, Listing listing, boolean showTodayOrYesterday) {
        Integer days = listing.getPartnerListing().getDaysSinceUpdate();
        dateTextView.setVisibility(View.GONE);
        todayOrYesterdayTextView.setVisibility(View.GONE);
        if (days == null) {
            return;
        }
        Context context = dateTextView.getContext();
        if (showTodayOrYesterday && days <= 1) {
            todayOrYesterdayTextView.setText(context.getString(days <= 0 ? R.string.listing_updated_today : R.string.listing_updated_yesterday));
            todayOrYesterdayTextView.setVisibility(View.VISIBLE);
        } else {
            dateTextView.setText(context.getString(R.string.listing_updated_days_ago, days));
            dateTextView.setVisibility(View.VISIBLE);
        }
    }

    private void setTextOrHide(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void addServiceItem(ServiceViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        ServicesBannerView bannerView = new ServicesBannerView(context, mServiceListener, mData.get(position), false);
        ((ViewGroup) holder.itemView).removeAllViews();
        ((ViewGroup) holder.itemView).addView(bannerView);
        bannerView.loadWebView();
        bannerView.trackView();
    }

    /**
     * Row holding the services banner of a listing.
     */
    private static class ServiceViewHolder extends RecyclerView.ViewHolder {

        ServiceViewHolder(View itemView) {
            super(itemView);
        }
    }
}
