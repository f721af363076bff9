package com.jalvobex.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;
import com.jalvobex.mobile.model.entities.v4.common.response.FavoritesResponse;
import com.jalvobex.mvp.presenters.BaseListingPresenter;
import com.jalvobex.mvp.presenters.BaseSharedListingPresenter;
import com.jalvobex.mvp.presenters.BaseTrackDataPresenter;
import com.jalvobex.mvp.views.FavoritesView;
import com.jalvobex.mvp.views.LoadDataView;
import com.jalvobex.mvp.views.RecommendedListingsView;
import com.jalvobex.views.R;
import com.jalvobex.views.listeners.OnListingClickListener;
import com.jalvobex.views.listeners.ShortenUrlListener;
import com.jalvobex.views.utils.TrackingUtils;
import com.jalvobex.views.utils.UtilsDeeplink;

import java.util.ArrayList;
import java.util.List;

/**
 * The partner's page of the listing given in the "listing" extra, with its similar listings. A
 * change of favorite goes back to the caller as result 11, a discard as result 10.
 */
public abstract class BaseListingDetailActivity extends BaseActionBarActivity implements FavoritesView, LoadDataView,
        RecommendedListingsView, OnListingClickListener, ShortenUrlListener {

    protected BaseListingPresenter mFavoritesPresenter;
    protected BaseSharedListingPresenter mSharedPresenter;
    protected BaseTrackDataPresenter mTrackDataPresenter;
    protected RecyclerView mRelatedListingRecycler;
    protected Listing mListing;
    protected int mListingPosition;

    protected abstract BaseListingPresenter getFavoritesPresenter();

    protected abstract BaseSharedListingPresenter getSharedSearchesPresenter();

    protected abstract BaseTrackDataPresenter getTrackDataPresenter();

    protected abstract String getShareMessage();

    public abstract void addFavorite(Listing listing);

    public abstract void removeFavorite(Listing listing);

    protected abstract void showSimilarListings(List<Listing> similarListings);

    /**
     * The screen with the listing on a map; null when the app has none.
     */
    protected abstract Class<?> getMapDetailActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_detail);
        setupActionBar();
        mListing = (Listing) getIntent().getSerializableExtra("listing");
        mListingPosition = getIntent().getIntExtra("listing_position", -1);
        setToolbarTitle(mListing.getPartnerListing().getTitle());
        loadListingPage(mListing.getPartnerListing().getListingURL());
        getFavoritesPresenter().requestSimilarListings(mListing,
                (SearchParameters) getIntent().getSerializableExtra("search_parameters"));
        if (savedInstanceState == null && !getIntent().getBooleanExtra("click_tracked", false)) {
            getTrackDataPresenter().trackDataRequest(mListingPosition, mListing);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        getFavoritesPresenter().unregister();
    }

    @Override
    public boolean setRecommendedListings(ArrayList<Listing> recommendedListings) {
        if (recommendedListings.isEmpty()) {
            return false;
        }
        showSimilarListings(recommendedListings);
        return true;
    }

    private void loadListingPage(String url) {
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_listing_detail, menu);
        setFavoriteIcon(menu.findItem(R.id.action_favorite));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_favorite) {
            boolean favorite = !Boolean.TRUE.equals(mListing.getPartnerListing().isFavorite());
            if (favorite) {
                addFavorite(mListing);
            } else {
                removeFavorite(mListing);
            }
            mListing.getPartnerListing().setIsFavorite(favorite);
            setFavoriteIcon(item);
            setResult(11, buildResultIntent().putExtra("isFavorite", favorite));
            return true;
        } else if (itemId == R.id.action_share) {
            UtilsDeeplink.shortenUrl(mListing.getPartnerListing().getShareURL(), this);
            getSharedSearchesPresenter().addSharing(mListing);
            return true;
        } else if (itemId == R.id.action_discard) {
            getFavoritesPresenter().discardListing(mListing, true);
            setResult(10, buildResultIntent());
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The caller gets back the listing and its index in its list (the position given, less one).
     */
    private Intent buildResultIntent() {
        return new Intent().putExtra("listing", mListing).putExtra("listing_position", mListingPosition - 1);
    }

    private void setFavoriteIcon(MenuItem item) {
        item.setIcon(Boolean.TRUE.equals(mListing.getPartnerListing().isFavorite())
                ? R.drawable.ic_favoritos_relleno : R.drawable.ic_favoritos);
    }

    /**
     * A listing of the similar listings opens in a new detail screen.
     */
    @Override
    public void onListingClick(Listing listing, int position) {
        Intent intent = new Intent(this, getClass());
        intent.putExtra("listing", listing);
        intent.putExtra("listing_position", position + 1);
        intent.putExtra("search_parameters", getIntent().getSerializableExtra("search_parameters"));
        startActivity(intent);
    }

    @Override
    public void shortenUrlStarted() {
    }

    @Override
    public void shortenUrlFinished(String shortUrl) {
        shareLink(getShareMessage(), shortUrl);
    }

    // FavoritesView
    @Override
    public void showFavorites(FavoritesResponse favoritesResponse) {
    }

    @Override
    public boolean isListEmpty() {
        return false;
    }

    @Override
    public void favoriteAdded() {
        TrackingUtils.trackEvent(this, "ENGAGEMENT", "LISTING", "SAVED");
    }

    @Override
    public void favoriteRemoved() {
        TrackingUtils.trackEvent(this, "ENGAGEMENT", "LISTING", "UNSAVED");
    }

    @Override
    public Context getContext() {
        return this;
    }
}
