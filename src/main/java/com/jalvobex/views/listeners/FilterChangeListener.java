package com.jalvobex.views.listeners;

import com.jalvobex.mobile.model.entities.v4.homes.PropertyTypeGroup;

/**
 * Told when the user changes a value in one of the filter views.
 */
public interface FilterChangeListener {

    void onFilterChanged();

    void onFilterChanged(PropertyTypeGroup groupType);
}
