package com.jalvobex.mvp.views;

import com.jalvobex.mobile.model.entities.v4.common.response.FavoritesResponse;

/**
 * View of the user's favorite listings.
 */
public interface FavoritesView extends MVPView {

    void showFavorites(FavoritesResponse favoritesResponse);

    /**
     * Favorites are requested only while this is true.
     */
    boolean isListEmpty();

    void favoriteAdded();

    void favoriteRemoved();
}
