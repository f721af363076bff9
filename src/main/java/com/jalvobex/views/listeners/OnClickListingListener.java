package com.jalvobex.views.listeners;

/**
 * Told the score that the tracking service gives back for a listing click.
 */
public interface OnClickListingListener {

    void showScore(String score);
}
