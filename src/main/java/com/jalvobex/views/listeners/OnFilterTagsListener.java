package com.jalvobex.views.listeners;

/**
 * Told when a filter tag is removed, with the tag's text ("TYPE" or "TYPE - key"), and when the
 * removal animation has ended.
 */
public interface OnFilterTagsListener {

    void onRemoveFilter(String tag);

    void onRemoveFilterAnimationEnded();
}
