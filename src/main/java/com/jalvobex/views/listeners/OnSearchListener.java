package com.jalvobex.views.listeners;

/**
 * Actions of the search screen; each app passes its own parameters.
 */
public interface OnSearchListener {

    void onPerformSearch(Object... params);

    void onOpenFilters(Object... params);

    void requestNumberOfResults(Object... params);

    void onOpenLastSearches();
}
