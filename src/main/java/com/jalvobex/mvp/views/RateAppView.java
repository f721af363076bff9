package com.jalvobex.mvp.views;

/**
 * Screen on which the rate-app prompt can appear.
 */
public interface RateAppView extends MVPView {

    void showRateApp();

    /**
     * @param answer id of the answer's button
     */
    void onRateAppAnswer(int answer);
}
