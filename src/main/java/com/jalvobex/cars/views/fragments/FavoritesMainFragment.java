/*
 * Gives the inherited favorites tab its content, a new cars FavoritesFragment on each initFragment
 * call.
 */
package com.jalvobex.cars.views.fragments;

import com.jalvobex.views.fragments.BaseFavoritesFragment;
import com.jalvobex.views.fragments.BaseFavoritesMainFragment;

/**
 * Favorites tab of the cars app.
 */
public class FavoritesMainFragment extends BaseFavoritesMainFragment {

    @Override
    protected BaseFavoritesFragment initFragment() {
        return new FavoritesFragment();
    }
}
