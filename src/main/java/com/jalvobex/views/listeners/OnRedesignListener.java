package com.jalvobex.views.listeners;

/**
 * Choice between the classic and the redesigned (big images) listing rows.
 */
public interface OnRedesignListener {

    void onRedesignChecked(boolean showRedesign);

    boolean onGetRedesign();
}
