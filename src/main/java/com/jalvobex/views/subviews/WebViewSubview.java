/*
 * A WebView set up to fill its parent's width, wrap its content height and run JavaScript. It
 * routes navigation outcomes to an OnWebViewContentListener instead of handling them itself. Link
 * navigations are reported rather than loaded. Finished pages are sorted into accept, cancel or
 * plain load by markers in the URL, and resource, HTTP and SSL errors all end in the same
 * onErrorReceived call.
 */
package com.jalvobex.views.subviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.jalvobex.views.listeners.OnWebViewContentListener;

/**
 * Jalvobex WebViewSubview class that extends from WebView
 * Use it as a default WebView
 */
public class WebViewSubview extends WebView {

    private OnWebViewContentListener mListener;

    /**
     * Default Constructor
     * @param context Activity context
     * @param listener OnWebViewContentListener
     */
    public WebViewSubview(Context context, OnWebViewContentListener listener) {
        super(context);

        mListener = listener;

        //UI properties
        setScrollContainer(false);
        setVerticalScrollBarEnabled(true);
        setHorizontalScrollBarEnabled(false);
        // The LinearLayout params assume this view is added to a LinearLayout parent.
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(parms);

        //Load the html code and capture its javascript events
        setWebChromeClient(new WebChromeClient());

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the URL, so the listener alone
                // decides what a clicked link does.
                mListener.onContentClicked(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // This is a substring test on the whole URL; if both markers appear, "#accept"
                // wins because it is checked first.
                if (url.contains("#accept")) {
                    mListener.onAcceptClicked();
                } else if (url.contains("#cancel")) {
                    mListener.onCancelClicked();
                } else {
                    mListener.onFinishLoadingPage(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This callback can fire for subresources as well as the main page, so the
                // listener may get several error calls for one load.
                mListener.onErrorReceived();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Fires for HTTP error status responses, again possibly for subresources as well.
                mListener.onErrorReceived();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default implementation cancels the request through the handler, so the page
                // does not load after the error is reported.
                super.onReceivedSslError(view, handler, error);
                mListener.onErrorReceived();
            }
        });

        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
    }
}
