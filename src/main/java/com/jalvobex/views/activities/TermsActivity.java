/*
 * Shows the page from the "terms_url" extra in a WebView under a titled toolbar, with JavaScript
 * enabled and zoom allowed. A progress bar follows the load and is hidden when the page finishes
 * or fails; a failure also shows a toast with the failing URL. Without extras, nothing is loaded
 * and the bar stays visible.
 */
package com.jalvobex.views.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jalvobex.views.R;
import com.jalvobex.views.utils.TrackingUtils;

public class TermsActivity extends BaseActionBarActivity {

    private WebView mWebView;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        setupActionBar();
        setToolbarTitle(getResources().getString(R.string.title_activity_terms));
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mProgressBar.setVisibility(View.VISIBLE);
        // Matches the 0 to 100 range that onProgressChanged reports, so progress is passed through
        // unscaled.
        mProgressBar.setMax(100);

        mWebView = (WebView) findViewById(R.id.web_view);
        if (getIntent().getExtras() != null) {
            loadWebView(getIntent().getExtras().getString("terms_url"));
        }
        TrackingUtils.trackScreen(this, "TERMS_AND_CONDITIONS");
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadWebView(String url) {
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hidden here as well as in onPageFinished, so the bar does not stay on screen
                // after an error.
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(TermsActivity.this, "A problem occurred while loading the url" + failingUrl, Toast.LENGTH_SHORT).show();
            }
        });

        CookieManager.getInstance().setAcceptCookie(true);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);

        mWebView.loadUrl(url);
    }
}
