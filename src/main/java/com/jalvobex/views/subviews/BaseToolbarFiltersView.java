/*
 * Holds the state shared by the toolbar's filter panels: the Filters being edited, a changed flag,
 * and the container that is expanded and collapsed with animation. Collapsing blocks clicks on the
 * container while it animates, and asks the change listener to refresh results once the animation
 * ends. Filters are fetched from the listener on first use and cached. Location editing is
 * delegated to a LocationFilterView that subclasses supply.
 */
package com.jalvobex.views.subviews;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;
import com.jalvobex.views.R;
import com.jalvobex.views.listeners.OnRedesignListener;
import com.jalvobex.views.listeners.ToolbarFilterChangeListener;
import com.jalvobex.views.subviews.filters.FilterRedesignView;
import com.jalvobex.views.utils.UI.AnimationUtils;

public abstract class BaseToolbarFiltersView implements ToolbarFilterView {

    protected Filters mFilters;
    protected LocationFilterView mLocationFilterView;
    protected View mToolbarFiltersContainer;
    protected ToolbarFilterChangeListener mToolbarFilterChangeListener;
    protected OnRedesignListener mRedesignListener;
    protected ViewGroup mRedesignSelectorContainer;
    /**
     * Starts false; it is written only by updateFilterChangedStatus and read by filtersChanged.
     */
    private boolean mFilterChanged;

    protected BaseToolbarFiltersView(View toolbarFiltersContainer, ToolbarFilterChangeListener toolbarFilterChangeListener, OnRedesignListener redesignListener) {
        mToolbarFiltersContainer = toolbarFiltersContainer;
        mToolbarFilterChangeListener = toolbarFilterChangeListener;
        mRedesignListener = redesignListener;
        mFilterChanged = false;
        mRedesignSelectorContainer = (ViewGroup) toolbarFiltersContainer.findViewById(R.id.redesign_selector_container);
    }

    @Override
    public void expandToolbar() {
        AnimationUtils.expand(mToolbarFiltersContainer);
    }

    @Override
    public void collapseToolbar() {
        AnimationUtils.collapse(mToolbarFiltersContainer, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Clicks are off for the length of the animation and are turned back on in
                // onAnimationEnd, after results are refreshed.
                mToolbarFiltersContainer.setClickable(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mToolbarFilterChangeListener.refreshResults();
                mToolbarFiltersContainer.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //not used
            }
        });
    }

    @Override
    public boolean filtersChanged() {
        return mFilterChanged;
    }

    @Override
    public void updateFilterChangedStatus(boolean filterChanged) {
        mFilterChanged = filterChanged;
    }

    public void setLocationEditText(Filters filters) {
        // mLocationFilterView is never assigned in this class, so a subclass must set it before
        // this is called. A null filters leaves the location view unchanged.
        if (filters != null)
            mLocationFilterView.setLocationEditText(filters.getLocation());
    }

    @Override
    public Filters getFilters() {
        // The first call caches the listener's Filters; later calls return that same object unless
        // a subclass replaces mFilters.
        if(mFilters == null) {
            mFilters = mToolbarFilterChangeListener.getFilters();
        }
        return mFilters;
    }

    @Override
    public void setRedesignSelectorVisible(boolean visible, boolean showRedesign) {
        // Without a redesign listener the selector stays hidden, whatever the arguments ask for.
        if (mRedesignListener == null) {
            mRedesignSelectorContainer.setVisibility(View.GONE);
        } else {
            mRedesignSelectorContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            // A new FilterRedesignView is built on each visible call, and the instance is not kept
            // here.
            if (visible) {
                new FilterRedesignView(mRedesignSelectorContainer, R.layout.filter_redesign_no_text, showRedesign, mRedesignListener);
            }
        }
    }

}
