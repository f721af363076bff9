/*
 * Callbacks from the saved and last searches lists to their host, covering item clicks, edits,
 * removal with undo, saving a last search, the login and notification prompts, and the start of an
 * action mode over the adapter.
 */
package com.jalvobex.views.listeners;

import com.jalvobex.mobile.model.entities.v4.common.SavedSearch;
import com.jalvobex.views.adapters.SavedSearchesRecyclerAdapter;
import com.jalvobex.views.fragments.BaseFragment;

import java.util.List;

/**
 * Actions on the saved and last searches lists.
 */
public interface OnSavedSearchListener {

    void onFragmentReady(BaseFragment fragment);

    void onSavedSearchClickedItem(int position);

    void onLastSearchClickedItem(int position);

    void onModifySearchItem(SavedSearch storedSearch, int mode);

    void onRemoveSearchItem(List<SavedSearch> storedSearches);

    void onUndoSearchItem(List<SavedSearch> removedSearch);

    void saveSearch(SavedSearch lastSearch);

    void showLoginSignUpDialog();

    void showActivateNotificationsDialog();

    void onStartActionMode(SavedSearchesRecyclerAdapter adapter);
}
