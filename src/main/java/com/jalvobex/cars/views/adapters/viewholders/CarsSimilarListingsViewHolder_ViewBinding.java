/*
 * Looks up the four views of a similar-listing card by id and stores them in the holder's public
 * fields. findRequiredViewAsType fails if an id is missing or has the wrong view type. unbind
 * clears those fields and the target reference.
 */
package com.jalvobex.cars.views.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvobex.cars.R;

public class CarsSimilarListingsViewHolder_ViewBinding<T extends CarsSimilarListingsViewHolder> implements Unbinder {
  protected T target;


  public CarsSimilarListingsViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.listing_title, "field 'mTitle'", TextView.class);
    target.mListingImage = Utils.findRequiredViewAsType(source, R.id.imageview_listingitem_mainphoto, "field 'mListingImage'", ImageView.class);
    target.mPriceText = Utils.findRequiredViewAsType(source, R.id.textview_listingitem_price, "field 'mPriceText'", TextView.class);
    target.mMileageText = Utils.findRequiredViewAsType(source, R.id.textview_listingitem_mileage, "field 'mMileageText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mListingImage = null;
    target.mPriceText = null;
    target.mMileageText = null;

    this.target = null;
  }
}
