/*
 * Shows the favorite listings in a vertical RecyclerView whose adapter the subclass supplies.
 * Favorites may arrive through showFavoritesItems before or after onCreateView, and both paths end
 * in the adapter's setData, so either order works. The host activity must implement both
 * OnListingDetailListener and OnRedesignListener. It is told in onViewCreated that the fragment is
 * ready, and from then on it drives the progress indicator and the row updates.
 */
package com.jalvobex.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mvp.presenters.BaseListingPresenter;
import com.jalvobex.views.R;
import com.jalvobex.views.adapters.BaseListingRecyclerAdapter;
import com.jalvobex.views.listeners.OnListingDetailListener;
import com.jalvobex.views.listeners.OnRedesignListener;

import java.util.ArrayList;

/**
 * The list of favorite listings. The rows act on the host activity through OnListingDetailListener,
 * which is also told when the list is ready. The list given to showFavoritesItems is the one the
 * host edits, so the update methods only refresh rows.
 */
public abstract class BaseFavoritesFragment extends BaseFragment {

    protected RecyclerView mRecyclerView;
    protected BaseListingRecyclerAdapter mAdapter;
    protected OnListingDetailListener mListener;
    private OnRedesignListener mRedesignListener;
    private View mProgressView;
    private ArrayList<Listing> mFavorites;
    private BaseListingPresenter mPresenter;

    /**
     * The app's adapter for the favorite rows.
     */
    protected abstract BaseListingRecyclerAdapter initAdapter();

    public abstract void notifySharingItem(boolean isSharing, int position);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement either listener fails here with a ClassCastException,
        // before the fragment is attached.
        mListener = (OnListingDetailListener) context;
        mRedesignListener = (OnRedesignListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both listeners are dropped so a detached fragment keeps no reference to the activity.
        mListener = null;
        mRedesignListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mProgressView = view.findViewById(R.id.search_progress);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new adapter is built each time the view is recreated, and it is refilled from the kept
        // list just below.
        mAdapter = initAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Favorites received before the view existed
        if (mFavorites != null) {
            mAdapter.setData(mFavorites, mPresenter, true);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host is notified only after the adapter exists, so it can call showFavoritesItems
        // and the update methods from here on.
        mListener.onFragmentReady(this);
    }

    public void showFavoritesItems(ArrayList<Listing> favorites, BaseListingPresenter presenter) {
        mFavorites = favorites;
        mPresenter = presenter;
        // Before onCreateView the adapter is still null; the list is kept and handed over there
        // instead.
        if (mAdapter != null) {
            mAdapter.setData(favorites, presenter, true);
        }
    }

    public void showHideProgress(boolean isSearching) {
        if (mProgressView != null) {
            mProgressView.setVisibility(isSearching ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * This uses the adapter without checking it, so it is only valid after onCreateView; the host
     * inserts into the shared list itself.
     */
    public void notifyItemInserted(int position, Listing listing) {
        mAdapter.notifyItemInserted(position);
    }

    public void removeItem(int position) {
        // An index outside 0 to size minus 1 changes nothing, as with index 3 in a list of 3 or
        // when no list has arrived yet.
        if (mFavorites != null && position >= 0 && position < mFavorites.size()) {
            mFavorites.remove(position);
            mAdapter.notifyItemRemoved(position);
        }
    }

    public void setFavoriteItem(int position, boolean isFavorite) {
        mAdapter.notifyItemChanged(position);
    }

    protected boolean isRedesign() {
        // The host is asked on every call, so rows follow a style change made after the adapter
        // was built.
        return mRedesignListener.onGetRedesign();
    }
}
