/*
 * Shows an empty-results layout whose message text the host can replace through
 * setEmptySearchMessage.
 */
package com.jalvobex.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvobex.views.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class NoListingResultsFragment extends BaseFragment {

    /**
     * Looked up in onViewCreated, so setEmptySearchMessage works only after the view has been
     * created.
     */
    private TextView mEmptySearchMessage;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public NoListingResultsFragment() {
        // Nothing to do here.
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_no_listing_results, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmptySearchMessage = (TextView) view.findViewById(R.id.empty_results_text);
    }

    public void setEmptySearchMessage(String emptySearchMessage) {
        this.mEmptySearchMessage.setText(emptySearchMessage);
    }

}
