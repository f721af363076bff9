package com.jalvobex.views.listeners;

import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;

/**
 * Host of the quick-search toolbar: gives it the filters and is told of its changes.
 */
public interface ToolbarFilterChangeListener {

    Filters getFilters();

    void onToolbarFilterChanged();

    void refreshResults();
}
