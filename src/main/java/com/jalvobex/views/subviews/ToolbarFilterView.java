package com.jalvobex.views.subviews;

import com.jalvobex.mobile.model.entities.v4.common.filter.Filters;

/**
 * The quick-search filters toolbar: it expands and collapses, holds the filters it edits and
 * remembers whether they changed since the last search.
 */
public interface ToolbarFilterView {

    void expandToolbar();

    void collapseToolbar();

    boolean filtersChanged();

    void updateFilterChangedStatus(boolean filterChanged);

    Filters getFilters();

    void setFilters(Filters filters);

    void setRedesignSelectorVisible(boolean visible, boolean showRedesign);
}
