package com.jalvobex.mvp.views;

import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;

/**
 * Filters screen, told how many results the current filters give.
 */
public interface FiltersView extends MVPView {

    void onResultsReceived(Integer numOfResults, StatusResponseTiming statusResponseTiming);
}
