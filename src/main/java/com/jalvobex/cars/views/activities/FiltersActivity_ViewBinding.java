/*
 * Links FiltersActivity's annotated fields to views found under a source view and sends search
 * button clicks to onPerformSearch; unbind clears the fields and the listener again.
 */
package com.jalvobex.cars.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvobex.cars.R;

public class FiltersActivity_ViewBinding<T extends FiltersActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the search button so unbind can remove its click listener.
   */
  private View view2131296995;

  public FiltersActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mFilterHeaderTitle = Utils.findRequiredViewAsType(source, R.id.textview_listing_searchtitle, "field 'mFilterHeaderTitle'", TextView.class);
    target.mFilterLocation = Utils.findRequiredViewAsType(source, R.id.textview_listing_numberandlocation, "field 'mFilterLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onPerformSearch'");
    target.searchButton = Utils.castView(view, R.id.search_button, "field 'searchButton'", Button.class);
    view2131296995 = view;
    // DebouncingOnClickListener ignores a rapid second click, so a double tap does not start two
    // searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPerformSearch();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFilterHeaderTitle = null;
    target.mFilterLocation = null;
    target.searchButton = null;

    view2131296995.setOnClickListener(null);
    view2131296995 = null;

    this.target = null;
  }
}
