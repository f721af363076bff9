package com.jalvobex.views.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.jalvobex.views.R;
import com.jalvobex.views.application.BaseApplication;
import com.jalvobex.views.utils.TrackingUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OnboardingActivity extends BaseActionBarActivity {

    private WebView mWebView;
    /**
     * Filled by loadWebView before the page loads and read in onPageFinished.
     */
    private List<String> localizablesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setVisibility(View.GONE);
        mWebView = (WebView) findViewById(R.id.web_view);
        if (getIntent().getExtras() != null) {
            loadWebView("file:///android_asset/" + getIntent().getExtras().getString("url_parameter"));
        }
        TrackingUtils.trackScreen(this, "ONBOARDING");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadWebView(String url) {
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                replaceTexsLocalized(view, localizablesList);
                mWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(OnboardingActivity.this, "A problem occurred while loading the url" + failingUrl, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Intercepts the close link; every other URL loads inside the WebView.
                if (url.startsWith("https://close")) {
                    finish();
                    return true;
                }
                return false;
            }
        });

        CookieManager.getInstance().setAcceptCookie(true);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        // Collected before loadUrl, so the list is ready when onPageFinished runs.
        localizablesList = getLocalizablesToReplace();
        mWebView.loadUrl(url);
        // Hidden right after the load starts; onPageFinished shows it again once the placeholders
        // are replaced.
        mWebView.setVisibility(View.GONE);
    }

    private String getHtmlString() {
        String html = "";
        try {
            String filename = "onboarding_homes/index.html";
            InputStream input = getAssets().open(filename);
            // Treats available() as the whole file size and reads it with a single read call,
            // decoding with the platform default charset; on IOException the result is "".
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            input.close();
            html = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return html;
    }

    // Collects the keys written as %key% in the onboarding page
    private List<String> getLocalizablesToReplace() {
        String html = getHtmlString();
        // Non-greedy, so "%a% and %b%" yields a and b; duplicates are kept and are replaced again.
        Pattern pattern = Pattern.compile("(\\%)(.*?)(\\%)");
        Matcher matcher = pattern.matcher(html);
        List<String> list = new ArrayList<>();
        while (matcher.find())
            list.add(matcher.group(2));
        return list;
    }

    protected void replaceTexsLocalized(WebView view, List<String> localizablesList) {
        for (String key : localizablesList) {
            // Each key must name a string resource in the application package; getIdentifier
            // returns 0 when none exists.
            int stringId = getResources().getIdentifier(key, "string", BaseApplication.PACKAGE_NAME);
            String text = getString(stringId);
            // Escape the text so it stays inside the single-quoted JavaScript argument
            text = text.replace("\\", "\\\\").replace("'", "\\'");
            // For example, key title with the text Don't gives ('%title%', 'Don\'t').
            String parameters = "('%" + key + "%', '" + text + "')";
            // One javascript: load per key; the page itself must define the replace function.
            view.loadUrl("javascript:replace(" + parameters + ")");
        }
    }
}
