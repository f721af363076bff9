/*
 * Supplies the three tab fragments of the saved-items pager: saved searches, favorites and shared
 * listings. The fragment manager and tab count go to the base pager adapter. Each factory method
 * first looks up a fragment under a fixed tag in the inherited mFragmentManager. It builds a new
 * instance only when that lookup finds nothing, so a fragment the manager already holds is reused
 * instead of a second copy being created.
 */
package com.jalvobex.cars.views.adapters;

import androidx.fragment.app.FragmentManager;

import com.jalvobex.cars.views.fragments.FavoritesMainFragment;
import com.jalvobex.cars.views.fragments.SharedMainFragment;
import com.jalvobex.views.adapters.BaseSavedViewPagerAdapter;
import com.jalvobex.views.fragments.BaseSharedMainFragment;
import com.jalvobex.views.fragments.SavedSearchesMainFragment;

/**
 * Class that holds the different {@link androidx.fragment.app.Fragment} fragments to choose the
 * adapter.
 */
public class SavedViewPagerAdapter extends BaseSavedViewPagerAdapter {

    /**
     * The lookups below only find a fragment that the manager holds under exactly this string. If
     * the string changes, or the fragment was added under another tag, every call creates a new
     * fragment.
     */
    private static final String SEARCHES_FRAGMENT_TAG = "MainSearchesStoredFragment";
    protected static final String FAVORITES_FRAGMENT_TAG = "MainFavoritesFragment";
    private static final String SHARED_FRAGMENT_TAG = "MainSharedFragment";

    public SavedViewPagerAdapter(FragmentManager fragmentManager, int mTabsNumber) {
        super(fragmentManager, mTabsNumber);
    }

    @Override
    public SavedSearchesMainFragment createSavedSearchesFragment(int position) {
        // The cast assumes whatever sits under this tag is a SavedSearchesMainFragment. A fragment
        // of another class under the same tag would throw ClassCastException here.
        SavedSearchesMainFragment fragment = (SavedSearchesMainFragment) mFragmentManager.findFragmentByTag(SEARCHES_FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new SavedSearchesMainFragment();
        }
        return fragment;
    }

    @Override
    public FavoritesMainFragment createFavoritesFragment(int position) {
        FavoritesMainFragment fragment = (FavoritesMainFragment) mFragmentManager.findFragmentByTag(FAVORITES_FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new FavoritesMainFragment();
        }
        return fragment;
    }

    @Override
    public BaseSharedMainFragment createSharedFragment(int position) {
        // The cast is to the concrete SharedMainFragment, while the return type is the broader
        // BaseSharedMainFragment the base adapter expects.
        SharedMainFragment fragment = (SharedMainFragment) mFragmentManager.findFragmentByTag(SHARED_FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new SharedMainFragment();
        }
        return fragment;
    }
}
