/*
 * Wires each view field of a ListingViewHolderRedesign to its view inside an inflated listing
 * item, and clears those fields again on unbind. The constructor looks up every id under the given
 * source view through ButterKnife's Utils. Utils throws an exception naming the field when an id
 * is absent or the view has another class. unbind nulls the same fields and then drops the target,
 * so a second unbind throws. SharingViewHolderRedesign_ViewBinding extends this class: it binds
 * its own fields after this constructor runs and clears them before calling this unbind.
 */
package com.jalvobex.cars.views.adapters.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.jalvobex.cars.R;

/**
 * T is bounded by the holder type so that subclass bindings can pass their own, more specific
 * holder type through this constructor and unbind.
 */
public class ListingViewHolderRedesign_ViewBinding<T extends ListingViewHolderRedesign> implements Unbinder {
  /**
   * The holder whose fields are set. It is protected so subclass unbind methods can read it, and
   * it becomes null once unbind has run, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The source view must be the root of an item layout that contains every id below. A missing id
   * or a view of the wrong class aborts construction at that line, and the fields assigned before
   * it stay set.
   */
  public ListingViewHolderRedesign_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.textview_listingitem_title, "field 'mTitleTextView'", TextView.class);
    target.mFavoriteImageView = Utils.findRequiredViewAsType(source, R.id.imageview_listingitem_favoriteicon, "field 'mFavoriteImageView'", ImageView.class);
    // mShareImageButton is looked up as ImageView, so the view with this id may be any ImageView,
    // including an image button.
    target.mShareImageButton = Utils.findRequiredViewAsType(source, R.id.imageview_listingitem_shareicon, "field 'mShareImageButton'", ImageView.class);
    target.mUrlImageView = Utils.findRequiredViewAsType(source, R.id.imageview_listingitem_mainphoto, "field 'mUrlImageView'", ImageView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.textview_listingitem_price, "field 'mPriceTextView'", TextView.class);
    target.mReducedPriceContainer = Utils.findRequiredViewAsType(source, R.id.price_reduced_container, "field 'mReducedPriceContainer'", ViewGroup.class);
    target.mPriceReductionTextView = Utils.findRequiredViewAsType(source, R.id.textview_listingitem_price_reduced, "field 'mPriceReductionTextView'", TextView.class);
    target.mPublishedDateTextView = Utils.findRequiredViewAsType(source, R.id.textview_listingitem_dayssinceupdate, "field 'mPublishedDateTextView'", TextView.class);
    target.mPartnerNameTextView = Utils.findRequiredViewAsType(source, R.id.textview_listingitem_partnername, "field 'mPartnerNameTextView'", TextView.class);
    target.mNewListingTag = Utils.findRequiredViewAsType(source, R.id.textview_listingitem_newlisting, "field 'mNewListingTag'", TextView.class);
    // carouselView is fetched with findRequiredView, which only requires the id to exist and
    // returns a plain View without a class check. mAppRatingLayout below is bound the same way.
    target.carouselView = Utils.findRequiredView(source, R.id.similar_listing_carousel, "field 'carouselView'");
    target.similarListingsCarousel = Utils.findRequiredViewAsType(source, R.id.similar_listings_recycler, "field 'similarListingsCarousel'", RecyclerView.class);
    target.mAppRatingLayout = Utils.findRequiredView(source, R.id.app_rating_layout, "field 'mAppRatingLayout'");
    target.mUnavailableItem = Utils.findRequiredViewAsType(source, R.id.layout_unavailable_item, "field 'mUnavailableItem'", RelativeLayout.class);
    target.mUnavailableFavoriteImageView = Utils.findRequiredViewAsType(source, R.id.imageview_unavailablelistingitem_favoriteicon, "field 'mUnavailableFavoriteImageView'", ImageView.class);
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.view_listingitem_camera, "field 'mCameraView'", ViewGroup.class);
    target.mCameraTextView = Utils.findRequiredViewAsType(source, R.id.textview_listingitem_cameraicon_label, "field 'mCameraTextView'", TextView.class);
    // The map and info controls must be ToggleButton views, and the static map must be a Google
    // Maps MapView. This class only stores the MapView and does not drive its lifecycle.
    target.mMapButton = Utils.findRequiredViewAsType(source, R.id.imageview_icon_map, "field 'mMapButton'", ToggleButton.class);
    target.mInfoButton = Utils.findRequiredViewAsType(source, R.id.imageview_icon_info, "field 'mInfoButton'", ToggleButton.class);
    target.mStaticMapView = Utils.findRequiredViewAsType(source, R.id.mapView_listingitem_staticMap, "field 'mStaticMapView'", MapView.class);
    target.mListingItemDescription = Utils.findRequiredViewAsType(source, R.id.textView_listingitem_large_description, "field 'mListingItemDescription'", TextView.class);
    target.mListingItemDescriptionViewGroup = Utils.findRequiredViewAsType(source, R.id.groupview_listingitem_description, "field 'mListingItemDescriptionViewGroup'", ViewGroup.class);
    target.mTrashButton = Utils.findRequiredViewAsType(source, R.id.imageButton_listingitem_trash, "field 'mTrashButton'", AppCompatImageButton.class);
    target.mBackViewContainer = Utils.findRequiredViewAsType(source, R.id.back_view_container, "field 'mBackViewContainer'", ViewGroup.class);
    target.mFrontViewContainer = Utils.findRequiredViewAsType(source, R.id.front_view_container, "field 'mFrontViewContainer'", ViewGroup.class);
    target.mListingItemYearView = Utils.findRequiredViewAsType(source, R.id.view_listingitem_year_details, "field 'mListingItemYearView'", ViewGroup.class);
    target.mListingItemYearTextView = Utils.findRequiredViewAsType(source, R.id.textview_year_description, "field 'mListingItemYearTextView'", TextView.class);
    target.mListingItemKmsView = Utils.findRequiredViewAsType(source, R.id.view_listingitem_kms_details, "field 'mListingItemKmsView'", ViewGroup.class);
    target.mListingItemKmsTextView = Utils.findRequiredViewAsType(source, R.id.textview_kms_description, "field 'mListingItemKmsTextView'", TextView.class);
    target.mListingItemFuelView = Utils.findRequiredViewAsType(source, R.id.view_listingitem_fuel_details, "field 'mListingItemFuelView'", ViewGroup.class);
    target.mListingItemFuelTextView = Utils.findRequiredViewAsType(source, R.id.textview_fuel_description, "field 'mListingItemFuelTextView'", TextView.class);
    target.mListingItemLocationTextView = Utils.findRequiredViewAsType(source, R.id.textview_listingitem_location, "field 'mListingItemLocationTextView'", TextView.class);
  }

  /**
   * Releases the references the holder keeps to its views, so the holder no longer pins the item's
   * view tree. It may succeed only once per binding.
   */
  @Override public void unbind() {
    T target = this.target;
    // Copying this.target into a local and checking it first makes a second call fail with a clear
    // message instead of a NullPointerException on the first assignment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTextView = null;
    target.mFavoriteImageView = null;
    target.mShareImageButton = null;
    target.mUrlImageView = null;
    target.mPriceTextView = null;
    target.mReducedPriceContainer = null;
    target.mPriceReductionTextView = null;
    target.mPublishedDateTextView = null;
    target.mPartnerNameTextView = null;
    target.mNewListingTag = null;
    target.carouselView = null;
    target.similarListingsCarousel = null;
    target.mAppRatingLayout = null;
    target.mUnavailableItem = null;
    target.mUnavailableFavoriteImageView = null;
    target.mCameraView = null;
    target.mCameraTextView = null;
    target.mMapButton = null;
    target.mInfoButton = null;
    target.mStaticMapView = null;
    target.mListingItemDescription = null;
    target.mListingItemDescriptionViewGroup = null;
    target.mTrashButton = null;
    target.mBackViewContainer = null;
    target.mFrontViewContainer = null;
    target.mListingItemYearView = null;
    target.mListingItemYearTextView = null;
    target.mListingItemKmsView = null;
    target.mListingItemKmsTextView = null;
    target.mListingItemFuelView = null;
    target.mListingItemFuelTextView = null;
    target.mListingItemLocationTextView = null;

    // Clearing target last makes the guard above reject any later call, including one a subclass
    // makes through super.unbind after clearing its own fields.
    this.target = null;
  }
}
