package com.jalvobex.views.listeners;

/**
 * Events of the page shown in a WebViewSubview.
 */
public interface OnWebViewContentListener {

    void onContentClicked(String url);

    void onAcceptClicked();

    void onCancelClicked();

    void onFinishLoadingPage(String url);

    void onErrorReceived();
}
