/*
 * Adds the four sharing view fields of a SharingViewHolder to the listing bindings done by
 * ListingViewHolder_ViewBinding, and clears them on unbind.
 */
package com.jalvobex.cars.views.adapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalvobex.cars.R;

public class SharingViewHolder_ViewBinding<T extends SharingViewHolder> extends ListingViewHolder_ViewBinding<T> {
  public SharingViewHolder_ViewBinding(T target, View source) {
    // The base listing fields and target are set by the parent before the sharing ids are looked
    // up. Each lookup throws if its id or class is missing.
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

    // The parent's unbind clears the base fields and then nulls target, so it must follow the
    // sharing fields. After it, any further unbind fails the guard.
    super.unbind();
  }
}
