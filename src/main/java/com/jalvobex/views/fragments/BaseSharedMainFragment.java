package com.jalvobex.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mvp.presenters.BaseListingPresenter;
import com.jalvobex.views.R;
import com.jalvobex.views.listeners.OnListingDetailListener;

import java.util.ArrayList;

/**
 * Tab of the listings shared by and with the user. It holds the app's shared list fragment and
 * tells the activity when it is ready to receive the listings.
 */
public abstract class BaseSharedMainFragment extends BaseFragment {

    private static final String SHARED_FRAGMENT_TAG = "SharedFragment";

    private OnListingDetailListener mListener;
    private ArrayList<Listing> mShared;
    private BaseListingPresenter mPresenter;

    /**
     * The app's list of shared listings.
     */
    protected abstract BaseSharedFragment initFragment();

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
        return inflater.inflate(R.layout.fragment_main_shared, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getSharedFragment() == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.framelayout_shared_container, initFragment(), SHARED_FRAGMENT_TAG).commit();
        }
        mListener.onFragmentReady(this);
    }

    /**
     * The list fragment's view exists only from here on, so listings received earlier are shown now.
     */
    @Override
    public void onStart() {
        super.onStart();
        showSharedInFragment();
    }

    public void showShared(ArrayList<Listing> shared, BaseListingPresenter presenter) {
        mShared = shared;
        mPresenter = presenter;
        showSharedInFragment();
    }

    private void showSharedInFragment() {
        BaseSharedFragment fragment = getSharedFragment();
        if (mShared != null && fragment != null && fragment.getView() != null) {
            fragment.showSharedItems(mShared, mPresenter);
        }
    }

    private BaseSharedFragment getSharedFragment() {
        return (BaseSharedFragment) getChildFragmentManager().findFragmentByTag(SHARED_FRAGMENT_TAG);
    }
}
