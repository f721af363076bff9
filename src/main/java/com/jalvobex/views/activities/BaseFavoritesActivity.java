package com.jalvobex.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.common.response.FavoritesResponse;
import com.jalvobex.mobile.model.entities.v4.enums.EnumListingType;
import com.jalvobex.mvp.presenters.BaseListingPresenter;
import com.jalvobex.mvp.presenters.BaseSharedListingPresenter;
import com.jalvobex.mvp.presenters.BaseTrackDataPresenter;
import com.jalvobex.mvp.views.FavoritesView;
import com.jalvobex.mvp.views.LoadDataView;
import com.jalvobex.mvp.views.LoginView;
import com.jalvobex.views.R;
import com.jalvobex.views.fragments.BaseFavoritesFragment;
import com.jalvobex.views.fragments.EmptyTabFragment;
import com.jalvobex.views.listeners.OnListingDetailListener;
import com.jalvobex.views.listeners.OnRedesignListener;
import com.jalvobex.views.listeners.ShortenUrlListener;
import com.jalvobex.views.utils.TrackingUtils;
import com.jalvobex.views.utils.UtilsDeeplink;

import java.util.ArrayList;

/**
 * The user's favorite listings, in the app's favorites fragment. The subclass loads them once the
 * fragment is ready; they are asked for again each time the bottom menu brings the screen back.
 */
public abstract class BaseFavoritesActivity extends BaseMenuActivity implements FavoritesView, LoadDataView, LoginView,
        OnListingDetailListener, OnRedesignListener, ShortenUrlListener {

    private static final String FAVORITES_FRAGMENT_TAG = "FavoritesFragment";
    private static final String EMPTY_FAVORITES_FRAGMENT_TAG = "EmptyFavoritesFragment";

    protected BaseListingPresenter mFavoritesPresenter;
    protected BaseSharedListingPresenter mSharedPresenter;
    protected BaseTrackDataPresenter mTrackDataPresenter;
    protected String mMessageTitle;
    protected ArrayList<Listing> mFavorites;
    private BaseFavoritesFragment mFavoritesFragment;
    private int mSharePosition;

    protected abstract BaseListingPresenter getFavoritePresenter();

    protected abstract BaseSharedListingPresenter getSharedSearchesPresenter();

    protected abstract BaseTrackDataPresenter getTrackDataPresenter();

    /**
     * The app's favorites fragment.
     */
    protected abstract BaseFavoritesFragment initFragment();

    /**
     * Asks for the user's favorites, whatever the list holds.
     */
    protected abstract void requestFavorites();

    public abstract boolean addFavorite(Listing listing);

    public abstract boolean removeFavorite(Listing listing);

    protected abstract Class getListingDetailActivityClass();

    protected abstract Class getNativeDetailActivityClass();

    protected abstract Class getCustomTabActionReceiverClass();

    protected abstract String getListingShareMessage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        setupActionBar();
        setToolbarTitle(getString(R.string.title_slide_menu_favorites));
        mFavoritesFragment = (BaseFavoritesFragment) getSupportFragmentManager().findFragmentByTag(FAVORITES_FRAGMENT_TAG);
        if (mFavoritesFragment == null) {
            mFavoritesFragment = initFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.framelayout_favorites_container, mFavoritesFragment, FAVORITES_FRAGMENT_TAG).commit();
        }
    }

    /**
     * Brought back by the bottom menu: the favorites may have changed meanwhile (a sign-in, a
     * favorite added from the results).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        requestFavorites();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // It registers itself for each request.
        getFavoritePresenter().unregister();
    }

    // FavoritesView
    @Override
    public void showFavorites(FavoritesResponse favoritesResponse) {
        mFavorites = (ArrayList<Listing>) getFavoritePresenter().filterDiscardedElements(favoritesResponse.getFavorites());
        mFavoritesFragment.showFavoritesItems(mFavorites, getFavoritePresenter());
        showListOrEmptyState();
    }

    /**
     * With no favorites, the empty state takes the list's place; with some, the list takes it back.
     */
    private void showListOrEmptyState() {
        if (mFavorites.isEmpty() && getSupportFragmentManager().findFragmentByTag(EMPTY_FAVORITES_FRAGMENT_TAG) == null) {
            EmptyTabFragment emptyFragment = new EmptyTabFragment();
            emptyFragment.setContent(R.drawable.favorites_empty_icon, R.string.empty_favorites_main_text,
                    R.string.empty_favorites_secondary_text);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.framelayout_favorites_container, emptyFragment, EMPTY_FAVORITES_FRAGMENT_TAG).commit();
        } else if (!mFavorites.isEmpty() && !mFavoritesFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.framelayout_favorites_container, mFavoritesFragment, FAVORITES_FRAGMENT_TAG).commit();
        }
    }

    @Override
    public boolean isListEmpty() {
        return mFavorites == null || mFavorites.isEmpty();
    }

    @Override
    public void favoriteAdded() {
        TrackingUtils.trackEvent(this, "ENGAGEMENT", "LISTING", "SAVED");
    }

    @Override
    public void favoriteRemoved() {
        TrackingUtils.trackEvent(this, "ENGAGEMENT", "LISTING", "UNSAVED");
    }

    // LoadDataView
    @Override
    public void showLoading() {
        mFavoritesFragment.showHideProgress(true);
    }

    @Override
    public void hideLoading() {
        mFavoritesFragment.showHideProgress(false);
    }

    @Override
    public void showError(Status status) {
        handleError(status);
    }

    // LoginView: nothing of the session changes here.
    @Override
    public void loginResult(Status status) {
    }

    @Override
    public void logoutResult(Status status) {
    }

    @Override
    public void checkUserExistResult(Status status) {
    }

    @Override
    public void forgotPasswordResult(Status status) {
    }

    // OnListingDetailListener
    /**
     * Web-native listings and listings with an intermediate detail open the native detail; the
     * others, when they have a URL, the listing detail.
     */
    @Override
    public void onItemClick(int position) {
        Listing listing = mFavorites.get(position);
        Intent intent = null;
        if (listing.getListingType() == EnumListingType.WEB_NATIVE_LISTING
                || Boolean.TRUE.equals(listing.getPartnerListing().getIntermediateDetail())) {
            intent = new Intent(this, getNativeDetailActivityClass());
        } else if (!TextUtils.isEmpty(listing.getPartnerListing().getListingURL())) {
            intent = new Intent(this, getListingDetailActivityClass());
            intent.putExtra("search_id", listing.getPartnerListing().getSearchID());
        }
        if (intent != null) {
            intent.putExtra("listing", listing);
            intent.putExtra("listing_position", position + 1);
            intent.putExtra("search_parameters", getFavoritePresenter().getSearchParameters());
            startActivityForResult(intent, 6);
            getFavoritePresenter().setListingAsVisited(listing);
        }
        TrackingUtils.trackEvent(this, "saved_interaction", "FAVORITE_CLICK", null);
    }

    /**
     * The detail opened for request 6 answers 10 when it discarded the listing and 11 with its
     * favorite flag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6 && data != null) {
            int position = data.getIntExtra("listing_position", -1);
            if (resultCode == 10) {
                mFavoritesFragment.removeItem(position);
                showListOrEmptyState();
            } else if (resultCode == 11) {
                mFavorites.get(position).getPartnerListing().setIsFavorite(data.getBooleanExtra("isFavorite", false));
                mFavoritesFragment.setFavoriteItem(position, data.getBooleanExtra("isFavorite", false));
            }
        }
    }

    @Override
    public void onSetFavorite(boolean isFavorite, int position) {
        Listing listing = mFavorites.get(position);
        boolean result = isFavorite ? addFavorite(listing) : removeFavorite(listing);
        if (result) {
            listing.getPartnerListing().setIsFavorite(isFavorite);
            mFavoritesFragment.setFavoriteItem(position, isFavorite);
        }
    }

    @Override
    public void onShareListingItem(Object listingItem, int position) {
        mSharePosition = position;
        Listing listing = (Listing) listingItem;
        UtilsDeeplink.shortenUrl(listing.getPartnerListing().getShareURL(), this);
        getSharedSearchesPresenter().addSharing(listing);
    }

    /**
     * The row is taken out (the adapter finds it gone); Undo puts it back where it was, unless it
     * is back already, and adds the favorite again.
     */
    @Override
    public void onDiscardListingItem(final int position, final Object discarded) {
        mFavorites.remove(discarded);
        showListOrEmptyState();
        removeFavorite((Listing) discarded);
        getFavoritePresenter().discardListing((Listing) discarded, true);
        TrackingUtils.trackEvent(this, "ENGAGEMENT", "LISTING", "HIDDEN");
        createGenericSnackbarOverBottomBar(R.id.framelayout_favorites_container, R.string.text_listing_dismissed)
                .setAction(R.string.text_listing_removed_undo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int restored = Math.min(position, mFavorites.size());
                        if (!mFavorites.contains(discarded)) {
                            mFavorites.add(restored, (Listing) discarded);
                            mFavoritesFragment.notifyItemInserted(restored, (Listing) discarded);
                            showListOrEmptyState();
                            getFavoritePresenter().removeListingDiscarded((Listing) discarded, true);
                            onUndoListingItem(discarded);
                            addFavorite((Listing) discarded);
                            TrackingUtils.trackEvent(BaseFavoritesActivity.this, "ENGAGEMENT", "LISTING", "UNDO");
                        }
                    }
                }).show();
    }

    @Override
    public void onUndoListingItem(Object object) {
        ((Listing) object).getPartnerListing().setIsFavorite(true);
    }

    @Override
    public void onRecommendedListingsVisibility(RecyclerView.ViewHolder holder, int position) {
    }

    // OnRedesignListener
    @Override
    public void onRedesignChecked(boolean showRedesign) {
    }

    @Override
    public boolean onGetRedesign() {
        return getFavoritePresenter().isRedesign(this);
    }

    // ShortenUrlListener
    @Override
    public void shortenUrlStarted() {
        mFavoritesFragment.notifySharingItem(true, mSharePosition);
    }

    @Override
    public void shortenUrlFinished(String shortUrl) {
        mFavoritesFragment.notifySharingItem(false, mSharePosition);
        shareLink(mMessageTitle, shortUrl);
    }
}
