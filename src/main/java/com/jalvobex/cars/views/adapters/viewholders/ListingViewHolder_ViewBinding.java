/*
 * Sets each view field of a ListingViewHolder from its id under an inflated listing item view, and
 * nulls those fields again on unbind. Lookups go through ButterKnife's Utils, which throws with
 * the field's name when an id is missing or the view's class does not match.
 * SharingViewHolder_ViewBinding extends this class and relies on two things: this constructor runs
 * first, and this unbind clears target last.
 */
package com.jalvobex.cars.views.adapters.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvobex.cars.R;

/**
 * T lets SharingViewHolder_ViewBinding bind a SharingViewHolder through this same constructor and
 * unbind.
 */
public class ListingViewHolder_ViewBinding<T extends ListingViewHolder> implements Unbinder {
  /**
   * It is protected so subclass unbind methods can check it. A null value means the bindings have
   * already been cleared.
   */
  protected T target;

  public ListingViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.textview_listingitem_title, "field 'mTitleTextView'", TextView.class);
    target.mFavoriteImageView = Utils.findRequiredViewAsType(source, R.id.imageview_listingitem_favoriteicon, "field 'mFavoriteImageView'", ImageView.class);
    target.mUrlImageView = Utils.findRequiredViewAsType(source, R.id.imageview_listingitem_mainphoto, "field 'mUrlImageView'", ImageView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.textview_listingitem_price, "field 'mPriceTextView'", TextView.class);
    target.mPriceReductionImageView = Utils.findRequiredViewAsType(source, R.id.imageview_listingitem_price_reduction, "field 'mPriceReductionImageView'", ImageView.class);
    target.mListingDescription = Utils.findRequiredViewAsType(source, R.id.textview_listingitem_description, "field 'mListingDescription'", TextView.class);
    target.mCameraLogo = Utils.findRequiredViewAsType(source, R.id.imageview_listingitem_cameraicon, "field 'mCameraLogo'", ImageView.class);
    target.mPublishedDateTextView = Utils.findRequiredViewAsType(source, R.id.textview_listingitem_dayssinceupdate, "field 'mPublishedDateTextView'", TextView.class);
    target.mPartnerNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_listingitem_partnername, "field 'mPartnerNameTextView'", TextView.class);
    target.mNewListingTag = Utils.findRequiredViewAsType(source, R.id.textview_listingitem_newlisting, "field 'mNewListingTag'", TextView.class);
    // carouselView and appRatingLayout use findRequiredView, which only requires the id and
    // returns an untyped View.
    target.carouselView = Utils.findRequiredView(source, R.id.similar_listing_carousel, "field 'carouselView'");
    target.similarListingsCarousel = Utils.findRequiredViewAsType(source, R.id.similar_listings_recycler, "field 'similarListingsCarousel'", RecyclerView.class);
    target.appRatingLayout = Utils.findRequiredView(source, R.id.app_rating_layout, "field 'appRatingLayout'");
    target.mUnavailableItem = Utils.findRequiredViewAsType(source, R.id.layout_unavailable_item, "field 'mUnavailableItem'", RelativeLayout.class);
    target.mUnavailableFavoriteImageView = Utils.findRequiredViewAsType(source, R.id.imageview_unavailablelistingitem_favoriteicon, "field 'mUnavailableFavoriteImageView'", ImageView.class);
    // The recommended carousel container and its RecyclerView are required ids like the rest, so
    // every layout bound here must contain both.
    target.mRecommendedCarrousel = Utils.findRequiredViewAsType(source, R.id.most_viewed_listing_carousel, "field 'mRecommendedCarrousel'", ViewGroup.class);
    target.mRecommendedRecyclerView = Utils.findRequiredViewAsType(source, R.id.viewed_listings_recycler, "field 'mRecommendedRecyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTextView = null;
    target.mFavoriteImageView = null;
    target.mUrlImageView = null;
    target.mPriceTextView = null;
    target.mPriceReductionImageView = null;
    target.mListingDescription = null;
    target.mCameraLogo = null;
    target.mPublishedDateTextView = null;
    target.mPartnerNameTextView = null;
    target.mNewListingTag = null;
    target.carouselView = null;
    target.similarListingsCarousel = null;
    target.appRatingLayout = null;
    target.mUnavailableItem = null;
    target.mUnavailableFavoriteImageView = null;
    target.mRecommendedCarrousel = null;
    target.mRecommendedRecyclerView = null;

    // Dropping target last lets a subclass unbind, which calls this method after clearing its own
    // fields, pass the guard above exactly once.
    this.target = null;
  }
}
