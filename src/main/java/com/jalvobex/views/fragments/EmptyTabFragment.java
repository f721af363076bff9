/*
 * Displays a tab's empty state from three resource ids that the owner passes to setContent. The
 * ids are stored, so they can be given before or after the view is inflated. onViewCreated applies
 * the stored ids, and setContent applies them at once when a view already exists.
 */
package com.jalvobex.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvobex.views.R;

/**
 * Empty state of a tab: an image with a main and a secondary text.
 */
public class EmptyTabFragment extends BaseFragment {

    /**
     * All three stay 0 until setContent is called.
     */
    private int mImageId;
    private int mMainTextId;
    private int mSecondaryTextId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_empty_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This shows content whose ids were set before the view existed.
        showContent(view);
    }

    /**
     * May be called before the view exists; the content is shown once it does.
     */
    public void setContent(int imageId, int mainTextId, int secondaryTextId) {
        mImageId = imageId;
        mMainTextId = mainTextId;
        mSecondaryTextId = secondaryTextId;
        if (getView() != null) {
            showContent(getView());
        }
    }

    private void showContent(View view) {
        // A main text id of 0 means setContent has not run, since 0 is never a valid resource id,
        // so the layout's own defaults stay in place.
        if (mMainTextId != 0) {
            ((ImageView) view.findViewById(R.id.imageview_empty_tab)).setImageResource(mImageId);
            ((TextView) view.findViewById(R.id.textview_empty_tab_main)).setText(mMainTextId);
            ((TextView) view.findViewById(R.id.textview_empty_tab_secondary)).setText(mSecondaryTextId);
        }
    }
}
