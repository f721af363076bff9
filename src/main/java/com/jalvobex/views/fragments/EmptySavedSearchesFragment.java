/*
 * Shows the empty state of the saved searches screen and forwards its single button tap to the
 * host activity. The host must implement OnSavedSearchFragmentListener.
 */
package com.jalvobex.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvobex.views.R;

/**
 * Shown instead of the saved searches when there are none; its button starts a new search.
 */
public class EmptySavedSearchesFragment extends BaseFragment {

    private OnSavedSearchFragmentListener mListener;

    /**
     * Implemented by the host activity.
     */
    public interface OnSavedSearchFragmentListener {

        void onPerformNewSearch();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails here with a ClassCastException.
        mListener = (OnSavedSearchFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the fragment keeps no reference to the activity after detaching.
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_empty_saved_searches, container, false);
        view.findViewById(R.id.button_empty_saved_searches_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so the call goes to whichever activity is
                // attached then.
                mListener.onPerformNewSearch();
            }
        });
        return view;
    }
}
