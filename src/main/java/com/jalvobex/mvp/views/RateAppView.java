package com.jalvobex.mvp.views;

/**
 * Screen on which the rate-app dialog can appear.
 */
public interface RateAppView extends MVPView {
}
