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
import com.jalvobex.views.activities.BaseListingResultsActivity;
import com.jalvobex.views.adapters.BaseListingRecyclerAdapter;
import com.jalvobex.views.listeners.OnListingDetailListener;

import java.util.ArrayList;

/**
 * The list of search results. Its rows act on the host activity through OnListingDetailListener,
 * which is also told when the list is ready; the results screen hears when its end is reached.
 */
public abstract class BaseNavigationDrawerMapFragment extends BaseFragment {

    protected RecyclerView mRecyclerView;
    protected BaseListingRecyclerAdapter mAdapter;
    protected OnListingDetailListener mListener;

    /**
     * The app's adapter for the result rows.
     */
    protected abstract BaseListingRecyclerAdapter initAdapter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (OnListingDetailListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = initAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!recyclerView.canScrollVertically(1)) {
                    ((BaseListingResultsActivity) getActivity()).onListEndReached();
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListener.onFragmentReady(this);
    }

    /**
     * Shows the host's list; it grows as more pages arrive.
     */
    public void showListingItems(ArrayList<Listing> listings, BaseListingPresenter presenter) {
        mAdapter.setData(listings, presenter, false);
    }

    /**
     * Starts the list again from its top, for the first page of a new search.
     */
    public void showNewListingItems(ArrayList<Listing> listings, BaseListingPresenter presenter) {
        mAdapter.setData(listings, presenter, true);
        mRecyclerView.scrollToPosition(0);
    }

    /**
     * Shows the rate-app prompt in the row at this position, or in none with -1.
     */
    public void setRateAppPosition(int position) {
        mAdapter.setRateAppPosition(position);
    }

    /**
     * The listing itself is already updated; only its row is refreshed.
     */
    public void setFavoriteItem(int position, boolean isFavorite) {
        mAdapter.notifyItemChanged(position);
    }
}
