/*
 * Shows a service advertisement in a WebView that loads the listing's service-link URL and reports
 * views and clicks to tracking. A caller builds it with a listener that must also be an Activity,
 * calls loadWebView, then calls trackView when the banner is shown. Navigation inside the page
 * decides whether a click is reported through the listener. After the page loads, its title is
 * kept in mTracking and read as key:value pairs when the listing has no GA view or click event.
 * mTracked is shared by view and click tracking, so a sent click also stops a later non-home
 * trackView.
 */
package com.jalvobex.views.custom;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.views.listeners.OnServiceListener;
import com.jalvobex.views.utils.TrackingUtils;

import java.net.MalformedURLException;
import java.net.URL;

public class ServicesBannerView extends WebView {

    /**
     * Set once a view or click event has been sent; outside the home screen it stops trackView
     * from sending again.
     */
    public boolean mTracked;

    public Listing mListing;
    /**
     * Title of the loaded page, null until onPageFinished runs; title-format tracking sends
     * nothing while it is null or empty.
     */
    public String mTracking;

    public boolean mIsHomeScreen;
    public OnServiceListener mListener;

    public ServicesBannerView(Context context, OnServiceListener listener, Listing listing,
                              boolean isHomeScreen) {
        super(context);

        setScrollContainer(false);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.mListing = listing;
        this.mTracked = false;
        this.mTracking = null;
        this.mIsHomeScreen = isHomeScreen;
        this.mListener = listener;
    }

    public void loadWebView() {
        // Without a non-empty service-link URL nothing is loaded and no client is installed, so
        // clicks are never detected.
        if (mListing.getServiceLink() != null && !TextUtils.isEmpty(
                mListing.getServiceLink().getUrl())) {

            setWebChromeClient(new WebChromeClient());

            setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A navigation away from the ad's own host and path counts as a click: the
                    // listener gets the URL and the WebView does not load it.
                    if (clickDetectedOnServiceAd(mListing.getServiceLink().getUrl(), url)) {
                        mListener.onBannerClicked(url);
                        trackClick();
                        return true;
                    }
                    return false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The page title carries the tracking data
                    mTracking = getTitle();
                }
            });
            getSettings().setJavaScriptEnabled(true);
            loadUrl(mListing.getServiceLink().getUrl());
        }
    }

    private boolean clickDetectedOnServiceAd(String adlinkUrl, String targetUrl) {
        try {
            URL adUrl = new URL(adlinkUrl);
            String adDomain = adUrl.getHost();
            String adPath = adUrl.getPath();

            URL viewUrl = new URL(targetUrl);
            String viewDomain = viewUrl.getHost();
            String viewPath = viewUrl.getPath();

            return !adDomain.equals(viewDomain) || !adPath.equals(viewPath);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void trackClick() {

        // Home-screen clicks always send one fixed event and ignore the listing's tracking data;
        // no click is checked against mTracked.
        if (mIsHomeScreen) {
            trackServiceAd("SERVICE_ADS_LISTING_LINK", "hipotecas_home", "click");
        } else {
            if (mListing.getGaTracking().getClickEvent() != null) {
                // mListener is cast to Activity, so the listener passed in must be one.
                TrackingUtils.trackClickEvent((Activity) mListener, mListing);
                mTracked = true;
            } else {
                trackServiceAdUsingTitleFormat("categoryClicked", "actionClicked", "labelClicked");
            }

            if (mListing.getNielsenExelateTracking() != null) {
                TrackingUtils.trackExelateEvent(getContext(),
                        mListing.getNielsenExelateTracking().getKeyValues());
            }
        }
    }

    public void trackView() {
        if (mIsHomeScreen) {
            trackServiceAd("SERVICE_ADS_LISTING_LINK", "hipotecas_home", "view");
        } else if (!mTracked) {
            if (mListing.getGaTracking().getViewEvent() != null) {
                TrackingUtils.trackViewEvent((Activity) mListener, mListing);
                mTracked = true;
            } else {
                trackServiceAdUsingTitleFormat("categoryViewed", "actionViewed", "labelViewed");
            }
        }
    }

    private void trackServiceAdUsingTitleFormat(String categoryKey, String actionKey,
                                                String labelKey) {
        // Title format: "key:value|key:value|..."
        String category = null;
        String action = null;
        String label = null;

        if (!TextUtils.isEmpty(mTracking)) {
            // Example: title categoryViewed:Ads|actionViewed:Show|labelViewed:Top yields category
            // Ads, action Show, label Top. A pair whose value contains a colon splits into more
            // than two tokens and is skipped.
            String[] trackingItems = mTracking.split("\\|");
            for (String item : trackingItems) {
                String[] token = item.split(":");

                if (token.length == 2) {
                    if (token[0].equals(categoryKey)) {
                        category = token[1];
                    } else if (token[0].equals(actionKey)) {
                        action = token[1];
                    } else if (token[0].equals(labelKey)) {
                        label = token[1];
                    }
                }
            }

            // All three keys must be found, otherwise nothing is sent and mTracked stays false.
            if (category != null && action != null && label != null) {
                trackServiceAd(category, action, label);
            }
        }
    }

    private void trackServiceAd(String category, String action, String label) {
        if (category != null && action != null && label != null) {
            TrackingUtils.trackEvent((Activity) mListener, category, action, label);
            mTracked = true;
        }
    }
}
