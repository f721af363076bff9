package com.jalvobex.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.mobile.model.entities.v4.common.SavedSearch;
import com.jalvobex.mvp.presenters.BaseLoginPresenter;
import com.jalvobex.mvp.presenters.BaseSavedSearchesPresenter;
import com.jalvobex.views.R;
import com.jalvobex.views.adapters.SavedSearchesRecyclerAdapter;
import com.jalvobex.views.listeners.OnSavedSearchListener;

import java.util.ArrayList;

/**
 * The list of saved searches followed by the last searches. The items may arrive before the view
 * exists; they are shown once it does.
 */
public class BaseSavedSearchesFragment extends BaseFragment {

    private SavedSearchesRecyclerAdapter mAdapter;
    private View mProgressView;
    private ArrayList<SavedSearch> mSavedSearches;
    private BaseSavedSearchesPresenter mSavedSearchesPresenter;
    private BaseLoginPresenter mLoginPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_searches, container, false);
        mProgressView = view.findViewById(R.id.search_progress);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter's snackbars need the coordinator layout that is this view's root.
        mAdapter = new SavedSearchesRecyclerAdapter(view, mSavedSearches, mSavedSearchesPresenter,
                (OnSavedSearchListener) getActivity());
        recyclerView.setAdapter(mAdapter);
        if (mSavedSearches != null) {
            mAdapter.setData(mSavedSearches, mSavedSearchesPresenter, mLoginPresenter);
        }
        return view;
    }

    public void showSavedSearchesItems(ArrayList<SavedSearch> savedSearches, BaseSavedSearchesPresenter savedSearchesPresenter,
                                       BaseLoginPresenter loginPresenter) {
        mSavedSearches = savedSearches;
        mSavedSearchesPresenter = savedSearchesPresenter;
        mLoginPresenter = loginPresenter;
        if (mAdapter != null) {
            mAdapter.setData(savedSearches, savedSearchesPresenter, loginPresenter);
        }
    }

    public void showHideProgress(boolean show) {
        if (mProgressView != null) {
            mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void notifyRemoveCheckedItems() {
        mAdapter.removeCheckedItems();
    }

    /**
     * The last search whose save button was pressed moves to the top, among the saved searches.
     */
    public void notifyLastSearchAddedToSaved(String savedSearchTitle) {
        int position = mAdapter.getModifiedLastSearchPosition();
        if (position >= 0) {
            SavedSearch savedSearch = mAdapter.getSearch(position);
            mAdapter.removeLastSearch(position);
            // A saved search is one without a country id.
            savedSearch.setCountryId(null);
            mAdapter.addNewSavedSearch(savedSearch);
        }
    }
}
