package com.jalvobex.views.fragments;

import androidx.fragment.app.Fragment;

/**
 * Common parent of the app's fragments, so a host activity can be told which fragment is ready.
 */
public abstract class BaseFragment extends Fragment {
}
