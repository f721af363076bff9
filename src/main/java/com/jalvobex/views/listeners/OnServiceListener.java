package com.jalvobex.views.listeners;

/**
 * Told the target URL when the user clicks a services banner.
 */
public interface OnServiceListener {

    void onBannerClicked(String url);
}
