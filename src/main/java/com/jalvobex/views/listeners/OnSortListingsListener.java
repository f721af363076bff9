package com.jalvobex.views.listeners;

import com.jalvobex.mobile.model.entities.v4.common.OrderType;

/**
 * Told the sort order the user picked.
 */
public interface OnSortListingsListener {

    void onSortRequest(OrderType orderType);
}
