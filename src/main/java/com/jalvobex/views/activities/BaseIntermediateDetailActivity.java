package com.jalvobex.views.activities;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.ListingImages;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;
import com.jalvobex.mobile.model.entities.v4.common.response.FavoritesResponse;
import com.jalvobex.mobile.model.entities.v4.enums.EnumImageSize;
import com.jalvobex.mvp.presenters.BaseListingPresenter;
import com.jalvobex.mvp.presenters.BaseSearchPresenter;
import com.jalvobex.mvp.presenters.BaseSharedListingPresenter;
import com.jalvobex.mvp.presenters.BaseTrackDataPresenter;
import com.jalvobex.mvp.views.FavoritesView;
import com.jalvobex.mvp.views.RecommendedListingsView;
import com.jalvobex.views.R;
import com.jalvobex.views.adapters.BaseSimilarListingRecyclerAdapter;
import com.jalvobex.views.adapters.ImageAdapter;
import com.jalvobex.views.listeners.OnListingClickListener;
import com.jalvobex.views.listeners.ShortenUrlListener;
import com.jalvobex.views.receivers.BaseCustomTabsActionReceiver;
import com.jalvobex.views.subviews.SimilarListingCarousel;
import com.jalvobex.views.utils.LocationUtils;
import com.jalvobex.views.utils.TrackingUtils;
import com.jalvobex.views.utils.UtilsDeeplink;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own summary of a listing, before its partner page, which opens in a custom tab.
 * Favorite and discard changes go back to the caller as results 11 and 10, as from the listing
 * detail.
 */
public abstract class BaseIntermediateDetailActivity extends BaseActionBarActivity implements FavoritesView,
        RecommendedListingsView, OnListingClickListener, ShortenUrlListener {

    protected BaseListingPresenter mListingPresenter;
    protected BaseListingPresenter mFavoritesPresenter;
    protected BaseTrackDataPresenter mTrackDataPresenter;
    protected BaseSearchPresenter mSearchPresenter;
    protected BaseSharedListingPresenter mSharedPresenter;
    protected Listing mListing;
    protected int mListingPosition;
    protected SearchParameters mSearchParameters;
    protected SimilarListingCarousel mSimilarListingCarousel;
    protected CustomTabActivityHelper mCustomTabActivityHelper;
    /**
     * Set once the partner page was opened in a custom tab, whose actions are applied on return.
     */
    protected boolean mCommingBackFromChromeTab;
    private String mShareMessage;

    protected abstract BaseListingPresenter getListingPresenter();

    protected abstract BaseListingPresenter getFavoritesPresenter();

    protected abstract BaseTrackDataPresenter getTrackDataPresenter();

    protected abstract BaseSearchPresenter getSearchPresenter();

    protected abstract BaseSharedListingPresenter getSharedSearchesPresenter();

    protected abstract Class getListingDetailActivity();

    /**
     * Reads mListing, mListingPosition and mSearchParameters from the intent.
     */
    protected abstract void getDataFromIntent();

    protected abstract BaseSimilarListingRecyclerAdapter newSimilarListingAdapter(List<Listing> similarListings,
            BaseListingPresenter baseListingPresenter, OnListingClickListener listingClickListener, int imageColumn);

    protected abstract void setListingPrice();

    protected abstract void setListingDetails();

    protected abstract void setRatingBar();

    protected abstract void showSimilarListings(List<Listing> similarListings);

    protected abstract void openChromeCustomTab(Listing listing, boolean animate);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intermediate_detail);
        setupActionBar();
        mCustomTabActivityHelper = new CustomTabActivityHelper(this);
        getDataFromIntent();
        ((TextView) findViewById(R.id.textview_listingitem_title)).setText(mListing.getPartnerListing().getTitle());
        ((TextView) findViewById(R.id.textview_listingitem_description)).setText(mListing.getPartnerListing().getDescription());
        ((TextView) findViewById(R.id.textview_listingitem_partnername)).setText(mListing.getPartnerListing().getClientName());
        ((TextView) findViewById(R.id.textview_listingitem_location)).setText(
                LocationUtils.getMostAccurateLocationName(mListing.getPartnerListing().getLocation()));
        RecyclerView images = (RecyclerView) findViewById(R.id.recyclerview_intermediate_images);
        images.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        images.setAdapter(new ImageAdapter(getImageUrls(), mListing.getPartnerListing().getCoordinates(), this));
        setListingPrice();
        setListingDetails();
        setRatingBar();
        loadSimilarListings();
        findViewById(R.id.button_intermediate_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a browser that shows custom tabs, the partner page opens in the app's web view.
                if (CustomTabsClient.getPackageName(BaseIntermediateDetailActivity.this, null) != null) {
                    openChromeCustomTab(mListing, true);
                } else {
                    // Part of this open, whose click is already tracked.
                    startActivity(new Intent(BaseIntermediateDetailActivity.this, getListingDetailActivity())
                            .putExtra("listing", mListing).putExtra("listing_position", mListingPosition)
                            .putExtra("click_tracked", true));
                }
            }
        });
        if (savedInstanceState == null) {
            getTrackDataPresenter().trackDataRequest(mListingPosition, mListing);
        }
        TrackingUtils.trackScreen(this, "INTERMEDIATE_DETAIL");
    }

    /**
     * Every photo of the listing at large size, or else its one image URL.
     */
    private List<String> getImageUrls() {
        List<String> imageUrls = new ArrayList<>();
        ListingImages images = mListing.getPartnerListing().getImageURLs();
        for (int i = 0; images != null && images.getUrlForImageFileAtPosition(i, EnumImageSize.LARGE) != null; i++) {
            imageUrls.add(images.getUrlForImageFileAtPosition(i, EnumImageSize.LARGE));
        }
        if (imageUrls.isEmpty() && !TextUtils.isEmpty(mListing.getPartnerListing().getImageUrl())) {
            imageUrls.add(mListing.getPartnerListing().getImageUrl());
        }
        return imageUrls;
    }

    /**
     * Applies what was done to the listing from the custom tab's actions.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mCommingBackFromChromeTab) {
            mCommingBackFromChromeTab = false;
            Listing modifiedListing = SingletonCommon.getInstance().getListingModifiedFromChromeTab();
            if (modifiedListing != null) {
                mListing.getPartnerListing().setIsFavorite(modifiedListing.getPartnerListing().isFavorite());
                SingletonCommon.getInstance().setModifiedListingFromChromeTab(null);
                setFavoriteResult();
            }
            if (SingletonCommon.getInstance().isListingDiscarded()) {
                SingletonCommon.getInstance().setListingDiscarded(false);
                setListingDiscardedResult();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        getListingPresenter().unregister();
    }

    /**
     * Asks the server for the listings similar to this one; they come to setRecommendedListings.
     */
    protected void loadSimilarListings() {
        getListingPresenter().requestSimilarListings(mListing, mSearchParameters);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_listing_detail, menu);
        menu.findItem(R.id.action_favorite).setIcon(Boolean.TRUE.equals(mListing.getPartnerListing().isFavorite())
                ? R.drawable.ic_favoritos_relleno : R.drawable.ic_favoritos);
        return true;
    }

    /**
     * The listing's favorite flag as the result, for the caller's list.
     */
    protected void setFavoriteResult() {
        setResult(11, buildResultIntent().putExtra("isFavorite",
                Boolean.TRUE.equals(mListing.getPartnerListing().isFavorite())));
        invalidateOptionsMenu();
    }

    protected void setListingDiscardedResult() {
        getFavoritesPresenter().discardListing(mListing, true);
        setResult(10, buildResultIntent());
        finish();
    }

    /**
     * The caller gets back the listing and its index in its list (the position given, less one).
     */
    private Intent buildResultIntent() {
        return new Intent().putExtra("listing", mListing).putExtra("listing_position", mListingPosition - 1);
    }

    protected void onShareItem(String shareMessage) {
        mShareMessage = shareMessage;
        UtilsDeeplink.shortenUrl(mListing.getPartnerListing().getShareURL(), this);
        getSharedSearchesPresenter().addSharing(mListing);
    }

    @Override
    public void shortenUrlStarted() {
    }

    @Override
    public void shortenUrlFinished(String shortUrl) {
        shareLink(mShareMessage, shortUrl);
    }

    /**
     * A listing of the similar listings opens in a new summary.
     */
    @Override
    public void onListingClick(Listing listing, int position) {
        Intent intent = new Intent(this, getClass());
        intent.putExtra("listing", listing);
        intent.putExtra("listing_position", position + 1);
        intent.putExtra("search_parameters", mSearchParameters);
        startActivity(intent);
    }

    @Override
    public boolean setRecommendedListings(ArrayList<Listing> recommendedListings) {
        if (recommendedListings.isEmpty()) {
            return false;
        }
        showSimilarListings(recommendedListings);
        return true;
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

    /**
     * Opens a listing's partner page in a custom tab whose actions (favorite, share, discard,
     * report) reach the app's custom tabs action receiver with this screen's listing position.
     */
    public class CustomTabActivityHelper {

        private final Context mContext;

        public CustomTabActivityHelper(Context context) {
            mContext = context;
        }

        public void setCustomTabListingActions(Listing listing, CustomTabsIntent.Builder builder, Class receiverClass,
                                               String shareMessage) {
            builder.addMenuItem(mContext.getString(R.string.title_slide_menu_favorites),
                    buildActionIntent(listing, receiverClass, BaseCustomTabsActionReceiver.ACTION_FAVORITE, null));
            builder.addMenuItem(mContext.getString(R.string.share_item_title),
                    buildActionIntent(listing, receiverClass, BaseCustomTabsActionReceiver.ACTION_SHARED, shareMessage));
            builder.addMenuItem(mContext.getString(R.string.menu_remove),
                    buildActionIntent(listing, receiverClass, BaseCustomTabsActionReceiver.ACTION_DISCARD, null));
            builder.addMenuItem(mContext.getString(R.string.report_listing_dialog_title),
                    buildActionIntent(listing, receiverClass, BaseCustomTabsActionReceiver.ACTION_REPORT, null));
        }

        public void openChromeCustomTab(CustomTabsIntent.Builder builder, Activity activity, Listing listing, boolean animate) {
            if (animate) {
                builder.setStartAnimations(activity, R.anim.slide_in_right, R.anim.slide_out_left);
            }
            builder.build().launchUrl(activity, Uri.parse(listing.getPartnerListing().getListingURL()));
        }

        private PendingIntent buildActionIntent(Listing listing, Class receiverClass, int action, String text) {
            Intent intent = new Intent(mContext, receiverClass);
            intent.putExtra(BaseCustomTabsActionReceiver.KEY_ACTION_SOURCE, action);
            intent.putExtra("listing", listing);
            intent.putExtra("listing_position", mListingPosition);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            return PendingIntent.getBroadcast(mContext, action, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
    }
}
