/*
 * Binds the four sharing views of a SharingViewHolderRedesign on top of the listing fields set by
 * ListingViewHolderRedesign_ViewBinding, and clears them on unbind.
 */
package com.jalvobex.cars.views.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalvobex.cars.R;

public class SharingViewHolderRedesign_ViewBinding<T extends SharingViewHolderRedesign> extends ListingViewHolderRedesign_ViewBinding<T> {
  public SharingViewHolderRedesign_ViewBinding(T target, View source) {
    // The parent constructor runs first and stores target, so the base fields are bound before
    // these sharing lookups. Any missing id throws.
    super(target, source);

    target.mSharingContainer = Utils.findRequiredViewAsType(source, R.id.listing_sharing_container, "field 'mSharingContainer'", LinearLayout.class);
    target.mSharingTitleTextView = Utils.findRequiredViewAsType(source, R.id.textview_sharing_title, "field 'mSharingTitleTextView'", TextView.class);
    target.mSharingIconImageView = Utils.findRequiredViewAsType(source, R.id.imageview_sharing_icon, "field 'mSharingIconImageView'", ImageView.class);
    target.mSharingTitleContainer = Utils.findRequiredViewAsType(source, R.id.sharing_title, "field 'mSharingTitleContainer'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSharingContainer = null;
    target.mSharingTitleTextView = null;
    target.mSharingIconImageView = null;
    target.mSharingTitleContainer = null;

    // This call comes last because the parent's unbind nulls target. The guard above has already
    // checked it, so a repeated call throws before any field is touched.
    super.unbind();
  }
}
