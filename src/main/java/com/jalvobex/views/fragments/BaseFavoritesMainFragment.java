/*
 * Hosts the favorites screen and swaps one child container between a list fragment supplied by
 * subclasses and an empty-state fragment. When the view is created it records the screen, puts the
 * list fragment in place and tells the attached activity it is ready, and the activity then
 * answers through showFavorites. showFavorites picks the child by whether the list is empty. The
 * update methods forward item changes to the list fragment, swapping it back in first if needed.
 * The activity must implement both listener interfaces, which are held from onAttach to onDetach.
 */
package com.jalvobex.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mvp.presenters.BaseListingPresenter;
import com.jalvobex.views.R;
import com.jalvobex.views.listeners.OnListingDetailListener;
import com.jalvobex.views.listeners.OnRedesignListener;
import com.jalvobex.views.utils.TrackingUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link Fragment} subclass that is only responsible of displaying the {@link BaseFavoritesFragment} or
 * {@link EmptyTabFragment} depending on if there are any favorite listings or not.
 *
 */
public abstract class BaseFavoritesMainFragment extends BaseFragment {

    /**
     * Child fragments are looked up by these tags, so an existing instance is reused instead of
     * being created again.
     */
    private static final String FAVORITES_EMPTY_FRAGMENT_TAG = "EmptyFavoritesFragment";
    protected static final String FAVORITES_FRAGMENT_TAG = "FavoritesFragment";

    private OnListingDetailListener mListener;
    private OnRedesignListener mRedesignListener;

    public BaseFavoritesMainFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_main_favorites, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TrackingUtils.trackScreen(getActivity(), "FAVORITES");
        Log.d("Jalvobex", "onViewCreated BaseFavoritesMainFragment ");
        // The list fragment is installed before onFragmentReady, so it is already in the container
        // when the activity answers; mListener is set in onAttach, which runs before this.
        getBaseFavoritesFragment();
        mListener.onFragmentReady(this);
    }

    public void showFavorites(ArrayList<Listing> favorites, BaseListingPresenter presenter) {
        // A null or empty list shows the empty-state fragment instead.
        if (favorites != null && favorites.size() > 0) {
            BaseFavoritesFragment favoritesFragment = getBaseFavoritesFragment();
            favoritesFragment.showFavoritesItems(favorites, presenter);
            trackMaxFavoritesReached(favorites, presenter);
        } else {
            getEmptyFavoritesFragment();
        }
    }

    private BaseFavoritesFragment getBaseFavoritesFragment() {
        // The cast assumes that whatever is stored under this tag is a BaseFavoritesFragment.
        BaseFavoritesFragment fragment = (BaseFavoritesFragment) getChildFragmentManager().findFragmentByTag(FAVORITES_FRAGMENT_TAG);
        if (fragment == null) { //if not fragment exist, then add
            fragment = initFragment();
        }


        Log.d("Jalvobex", "getBaseFavoritesFragment fragment.isVisible()?" + fragment.isVisible());
        // Replacing the container removes whichever child is showing, such as the empty-state
        // fragment.
        if (!fragment.isVisible()) {
            getChildFragmentManager().beginTransaction().replace(R.id.framelayout_favorites_container, fragment, FAVORITES_FRAGMENT_TAG).commit();
        }
        return fragment;
    }

    private EmptyTabFragment getEmptyFavoritesFragment() {
        EmptyTabFragment fragment = (EmptyTabFragment) getChildFragmentManager().findFragmentByTag(FAVORITES_EMPTY_FRAGMENT_TAG);
        if (fragment == null) { //if not fragment exist, then add
            fragment = new EmptyTabFragment();
        }
        // The content is set on every call, including on an instance found by tag.
        fragment.setContent(R.drawable.favorites_empty_icon, R.string.empty_favorites_main_text,
                R.string.empty_favorites_secondary_text);

        Log.d("Jalvobex", "getEmptyFavoritesFragment fragment.isVisible()?" + fragment.isVisible());
        if (!fragment.isVisible()) {
            getChildFragmentManager().beginTransaction().replace(R.id.framelayout_favorites_container, fragment, FAVORITES_EMPTY_FRAGMENT_TAG).commit();
        }
        return fragment;
    }

    private void trackMaxFavoritesReached(List<Listing> favorites, BaseListingPresenter presenter) {
        // Fires whenever the count reaches or passes the configured number, on every showFavorites
        // call: with a tracking number of 50, a list of 50 or more favorites sends the event each
        // time.
        if (presenter.getFavoritesConfiguration().getTrackingNumber() <= favorites.size()) {
            TrackingUtils.trackEvent(getActivity(), "storage_interaction",
                    "LISTING", "WARNING_REACHED");
        }
    }

    public void showHideProgress(boolean isSearching) {
        // Looks up by tag only, so nothing is created or swapped in when the list fragment is
        // absent.
        BaseFavoritesFragment paginatedFragment = (BaseFavoritesFragment) getChildFragmentManager().findFragmentByTag(FAVORITES_FRAGMENT_TAG);
        if (paginatedFragment != null) {
            paginatedFragment.showHideProgress(isSearching);
        }
    }

    // --------------------------------------------
    // Fragment update methods
    // --------------------------------------------

    public void notifyItemInserted(int position, Listing listing) {
        // Goes through getBaseFavoritesFragment, so an update while the empty-state fragment is
        // showing swaps the list fragment back in first.
        BaseFavoritesFragment baseFavoritesFragment = getBaseFavoritesFragment();
        if (baseFavoritesFragment != null) {
            baseFavoritesFragment.notifyItemInserted(position, listing);
        }
    }

    public void removeFavoriteItem(int position) {
        BaseFavoritesFragment baseFavoritesFragment = getBaseFavoritesFragment();
        if (baseFavoritesFragment != null) {
            baseFavoritesFragment.removeItem(position);
        }
    }


    public void setFavoriteListingItem(int position, boolean isFavorite) {
        BaseFavoritesFragment baseFavoritesFragment = getBaseFavoritesFragment();
        if (baseFavoritesFragment != null) {
            baseFavoritesFragment.setFavoriteItem(position, isFavorite);
        }
    }

    public void notifySharingItem(boolean isSharing, int itemIndexSharing) {
        BaseFavoritesFragment baseFavoritesFragment = getBaseFavoritesFragment();
        if (baseFavoritesFragment != null) {
            baseFavoritesFragment.notifySharingItem(isSharing, itemIndexSharing);
        }
    }

    // --------------------------------------------
    // Fragment lifecycle
    // --------------------------------------------

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Both casts run before either listener is used, so an activity missing either
            // interface fails on attach rather than later.
            mListener = (OnListingDetailListener) activity;
            mRedesignListener = (OnRedesignListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentListener and OnRedesignListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it is no longer attached to.
        mListener = null;
        mRedesignListener = null;
    }

    /**
     * Subclasses supply the list fragment; it is called only when none is found under
     * FAVORITES_FRAGMENT_TAG.
     */
    protected abstract BaseFavoritesFragment initFragment();
}
