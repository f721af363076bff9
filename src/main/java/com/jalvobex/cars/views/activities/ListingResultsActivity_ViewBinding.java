/*
 * Wires the three toolbar views of a ListingResultsActivity to its sort, save-search and filters
 * handlers, and later removes them. The constructor finds each required view in source, keeps it
 * in a field and sets a debouncing click listener that calls the matching method on target. unbind
 * clears those listeners and fields and may run only once.
 */
package com.jalvobex.cars.views.activities;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvobex.cars.R;

public class ListingResultsActivity_ViewBinding<T extends ListingResultsActivity> implements Unbinder {
    protected T target;

    private View view2131296727;
    private View view2131296725;
    private View view2131296394;

    @UiThread
    public ListingResultsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this view, and its message names the handler
        // method given here.
        view = Utils.findRequiredView(source, R.id.linearlayout_buttontoolbar_sort, "method 'onSortClick'");
        view2131296727 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSortClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.linearlayout_buttontoolbar_alert, "method 'onSaveSearch'");
        view2131296725 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSaveSearch(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_advanced_filters_toolbar, "method 'onFiltersPressed'");
        view2131296394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onFiltersPressed();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws. The views are kept in fields so
        // their listeners can be removed here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        view2131296727.setOnClickListener(null);
        view2131296727 = null;
        view2131296725.setOnClickListener(null);
        view2131296725 = null;
        view2131296394.setOnClickListener(null);
        view2131296394 = null;

        this.target = null;
    }
}
