package com.jalvobex.mvp.views;

import android.content.Context;

import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;

/**
 * Base of every view a presenter talks to.
 */
public interface MVPView {

    Context getContext();

    /**
     * Receives the timing that the rest layer measured for a response.
     */
    void trackResponseTiming(StatusResponseTiming statusResponseTiming);
}
