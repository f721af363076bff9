/*
 * Hosts the saved-searches screen and swaps the child container framelayout_saved_container
 * between the list fragment and the empty-state fragment, finding each by its tag. The host
 * activity must implement OnSavedSearchListener: onAttach casts it, and onViewCreated installs the
 * list fragment and then tells the listener the screen is ready. After that the host drives it
 * with showSavedSearches and the transition methods. The notify and progress methods pass a call
 * on only to a list fragment found under its tag, and the notify methods only when it is visible.
 */
package com.jalvobex.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.jalvobex.mobile.model.entities.v4.common.SavedSearch;
import com.jalvobex.mvp.presenters.BaseLoginPresenter;
import com.jalvobex.mvp.presenters.BaseSavedSearchesPresenter;
import com.jalvobex.views.R;
import com.jalvobex.views.listeners.OnSavedSearchListener;
import com.jalvobex.views.utils.TrackingUtils;

import java.util.ArrayList;
import java.util.List;

public class SavedSearchesMainFragment extends BaseFragment {


    /**
     * Set in onAttach and cleared in onDetach, so it can be used only while the fragment is
     * attached.
     */
    private OnSavedSearchListener mListener;

    /**
     * Every child transaction uses these tags, which is what lets findFragmentByTag find the
     * current instances again.
     */
    private static final String SEARCHES_EMPTY_FRAGMENT_TAG = "EmptySearchesStoredFragment";
    private static final String SEARCHES_FRAGMENT_TAG = "SearchesStoredFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_saved_searches, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TrackingUtils.trackScreen(getActivity(), "STORED_SEARCHES");
        Log.d("Jalvobex", "onViewCreated SavedSearchesMainFragment ");
        // The list fragment is put in the container before the listener is told the screen is
        // ready.
        getBaseSavedSearchesFragment();
        // onAttach always runs before onViewCreated, so the listener has already been set here.
        mListener.onFragmentReady(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.mListener = (OnSavedSearchListener) context;
        } catch (ClassCastException e) {
            // A host that does not implement the listener fails at attach time with this message,
            // not later on first use.
            throw new ClassCastException(context.toString() + " must implement OnFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mListener = null;
    }

    public void showSavedSearches(ArrayList<SavedSearch> savedSearches, BaseSavedSearchesPresenter savedSearchesPresenter, BaseLoginPresenter loginPresenter) {
        // A non-empty list shows the list fragment and checks the warning threshold. A null or
        // empty list shows the empty fragment, but only while the activity is not finishing.
        if (savedSearches != null && savedSearches.size() > 0) {
            Log.d("Jalvobex", "showSavedSearches savedSearches > 0");
            getBaseSavedSearchesFragment().showSavedSearchesItems(savedSearches, savedSearchesPresenter, loginPresenter);
            trackMaxSavedSearchesReached(savedSearches, savedSearchesPresenter);
        } else if (!getActivity().isFinishing()) {
            Log.d("Jalvobex", "showSavedSearches savedSearches = 0");
            getEmptySavedSearchesFragment();
        }
    }

    public void transactionFromEmptyFragment() {
        // Acts only when the empty fragment is currently showing. It then replaces it with the
        // tagged list fragment, or with a new one if none exists.
        EmptySavedSearchesFragment emptyFragment = (EmptySavedSearchesFragment)
                getChildFragmentManager().findFragmentByTag(SEARCHES_EMPTY_FRAGMENT_TAG);
        if (emptyFragment != null && emptyFragment.isVisible()) {
            Log.d("Jalvobex", "transactionFromEmptyFragment");
            BaseSavedSearchesFragment baseSavedSearchesFragment = (BaseSavedSearchesFragment)
                    getChildFragmentManager().findFragmentByTag(SEARCHES_FRAGMENT_TAG);
            if (baseSavedSearchesFragment == null) {
                baseSavedSearchesFragment = new BaseSavedSearchesFragment();
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.framelayout_saved_container, baseSavedSearchesFragment, SEARCHES_FRAGMENT_TAG);
            transaction.commit();
        }
    }

    public void transactionToEmptyFragment() {
        EmptySavedSearchesFragment emptyFragment = (EmptySavedSearchesFragment)
                getChildFragmentManager().findFragmentByTag(SEARCHES_EMPTY_FRAGMENT_TAG);
        // A new empty fragment is made when none is tagged.
        if (emptyFragment == null) {
            emptyFragment = new EmptySavedSearchesFragment();
        } else if (emptyFragment.isAdded()) {
            // Already in the container, over or in place of the list.
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The empty fragment fades in and is added on top of the container's content rather than
        // replacing it.
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.add(R.id.framelayout_saved_container, emptyFragment, SEARCHES_EMPTY_FRAGMENT_TAG);
        transaction.commit();
    }

    public void showHideProgress(boolean show) {
        Log.d("Jalvobex", "showHideProgress SavedSearches");
        // Progress is passed on only if a list fragment exists under its tag.
        BaseSavedSearchesFragment baseSavedSearchesFragment = (BaseSavedSearchesFragment)
                getChildFragmentManager().findFragmentByTag(SEARCHES_FRAGMENT_TAG);
        if (baseSavedSearchesFragment != null) {
            baseSavedSearchesFragment.showHideProgress(show);
        }
    }

    public void notifyRemoveCheckedItems() {
        BaseSavedSearchesFragment baseSavedSearchesFragment = (BaseSavedSearchesFragment)
                getChildFragmentManager().findFragmentByTag(SEARCHES_FRAGMENT_TAG);
        // A newly made instance is not added, so isVisible is false and nothing is passed on; only
        // a visible tagged list fragment gets the call.
        if (baseSavedSearchesFragment == null) {
            baseSavedSearchesFragment = new BaseSavedSearchesFragment();
        }
        if (baseSavedSearchesFragment.isVisible()) {
            baseSavedSearchesFragment.notifyRemoveCheckedItems();
        }
    }

    public void notifySavedSearchAdded(String savedSearchTitle) {
        BaseSavedSearchesFragment baseSavedSearchesFragment = (BaseSavedSearchesFragment)
                getChildFragmentManager().findFragmentByTag(SEARCHES_FRAGMENT_TAG);
        // Same as above: the title reaches the list only when a tagged list fragment is visible.
        if (baseSavedSearchesFragment == null) {
            baseSavedSearchesFragment = new BaseSavedSearchesFragment();
        }
        if (baseSavedSearchesFragment.isVisible()) {
            baseSavedSearchesFragment.notifyLastSearchAddedToSaved(savedSearchTitle);
        }
    }

    private void trackMaxSavedSearchesReached(List<SavedSearch> baseSavedSearches, BaseSavedSearchesPresenter savedSearchesPresenter) {
        // Tracks once per call whenever the count reaches the configured number. With a threshold
        // of 10, ten saved searches send the event and nine do not.
        if (savedSearchesPresenter.getSavedSearchesConfiguration().getTrackingNumber() <= baseSavedSearches.size()) {
            TrackingUtils.trackEvent(getActivity(), "storage_interaction", "SEARCH",
                    "WARNING_REACHED");
        }
    }

    /**
     * Reuses the tagged list fragment or makes one, then always commits a replace, even when it is
     * already shown. It returns the instance so the caller can hand it items.
     */
    private BaseSavedSearchesFragment getBaseSavedSearchesFragment() {
        BaseSavedSearchesFragment baseSavedSearchesFragment = (BaseSavedSearchesFragment)
                getChildFragmentManager().findFragmentByTag(SEARCHES_FRAGMENT_TAG);
        if (baseSavedSearchesFragment == null) {
            baseSavedSearchesFragment = new BaseSavedSearchesFragment();
        }
        Log.d("Jalvobex", "getBaseSavedSearchesFragment fragment.isVisible()?" + baseSavedSearchesFragment.isVisible());
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.framelayout_saved_container, baseSavedSearchesFragment, SEARCHES_FRAGMENT_TAG);
        transaction.commit();
        return baseSavedSearchesFragment;
    }

    /**
     * Same as getBaseSavedSearchesFragment, but for the empty state: the tagged empty fragment, or
     * a new one, replaces whatever is in the container.
     */
    private EmptySavedSearchesFragment getEmptySavedSearchesFragment() {
        EmptySavedSearchesFragment emptySavedSearchesFragment = (EmptySavedSearchesFragment)
                getChildFragmentManager().findFragmentByTag(SEARCHES_EMPTY_FRAGMENT_TAG);
        if (emptySavedSearchesFragment == null) {
            emptySavedSearchesFragment = new EmptySavedSearchesFragment();
        }
        Log.d("Jalvobex", "getEmptySavedSearchesFragment fragment.isVisible()?" + emptySavedSearchesFragment.isVisible());
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.framelayout_saved_container, emptySavedSearchesFragment, SEARCHES_EMPTY_FRAGMENT_TAG);
        transaction.commit();
        return emptySavedSearchesFragment;
    }
}
