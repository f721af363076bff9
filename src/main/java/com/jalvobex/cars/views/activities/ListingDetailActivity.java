/*
 * Car-specific full listing screen that fills in the hooks of BaseListingDetailActivity. Its
 * favorites, shared-listing and tracking presenters are inherited fields created lazily, each
 * wired with the application's base and cars components and reused after the first call. Favorite
 * changes coming from the base screen go to FavoritesPresenter, errors go to the inherited
 * handleError, and a collapsible carousel shows similar listings.
 */
package com.jalvobex.cars.views.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.cars.R;
import com.jalvobex.cars.mvp.presenters.FavoritesPresenter;
import com.jalvobex.cars.mvp.presenters.SharedListingPresenter;
import com.jalvobex.cars.mvp.presenters.TrackDataPresenter;
import com.jalvobex.cars.views.adapters.CarsSimilarListingsAdapter;
import com.jalvobex.cars.views.application.CarsApplication;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;
import com.jalvobex.mvp.presenters.BaseListingPresenter;
import com.jalvobex.mvp.presenters.BaseSharedListingPresenter;
import com.jalvobex.mvp.presenters.BaseTrackDataPresenter;
import com.jalvobex.views.activities.BaseListingDetailActivity;
import com.jalvobex.views.subviews.SimilarListingCarousel;
import com.jalvobex.views.utils.TrackingUtils;

import java.util.List;

public class ListingDetailActivity extends BaseListingDetailActivity {
    @Override
    protected BaseListingPresenter getFavoritesPresenter() {
        // Built on first use only, which keeps the FavoritesPresenter casts in addFavorite and
        // removeFavorite valid for the whole lifetime of the activity.
        if (mFavoritesPresenter == null) {
            mFavoritesPresenter = new FavoritesPresenter(this, null,
                    CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mFavoritesPresenter;
    }

    @Override
    protected BaseSharedListingPresenter getSharedSearchesPresenter() {
        if (mSharedPresenter == null) {
            mSharedPresenter = new SharedListingPresenter(CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mSharedPresenter;
    }

    @Override
    protected String getShareMessage() {
        return getResources().getString(R.string.share_item_message);
    }

    /**
     * The cast relies on getFavoritesPresenter having created a FavoritesPresenter, since only
     * that type exposes addFavorite and removeFavorite.
     */
    @Override public void addFavorite(Listing listing) {
        ((FavoritesPresenter) getFavoritesPresenter()).addFavorite(listing);
    }

    @Override public void removeFavorite(Listing listing) {
        ((FavoritesPresenter) getFavoritesPresenter()).removeFavorite(listing);
    }

    @Override
    protected void showSimilarListings(final List<Listing> similarListings) {
        View similarView = findViewById(R.id.similar_listing_carousel);
        if (similarView != null) {
            similarView.setVisibility(View.VISIBLE);
            // Unlike the intermediate screen, this adapter is backed by the favorites presenter
            // and uses column value 0. The recycler is kept in the inherited field, and the
            // container is registered with setCollapseListener, so the whole carousel can
            // collapse.
            CarsSimilarListingsAdapter adapter = new CarsSimilarListingsAdapter(
                    similarListings, getFavoritesPresenter(), this, 0,
                    "RELATED");
            SimilarListingCarousel similarListingCarousel = new SimilarListingCarousel(adapter);
            mRelatedListingRecycler = (RecyclerView) findViewById(
                    R.id.similar_listings_recycler);
            similarListingCarousel.setSimilarListingsRecyclerView(mRelatedListingRecycler, this);
            similarListingCarousel.setCollapseListener(similarView);
        }
    }

    @Override
    public void showError(Status status) {
        // Every error status goes through the inherited handleError, with no screen-specific
        // handling.
        super.handleError(status);
    }

    @Override
    protected BaseTrackDataPresenter getTrackDataPresenter() {
        if (mTrackDataPresenter == null) {
            mTrackDataPresenter = new TrackDataPresenter(CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mTrackDataPresenter;
    }

    /**
     * No loading indicator is shown or hidden on this screen, so both loading callbacks are left
     * empty.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Timing results go unchanged to the same tracking helper used by the intermediate screen.
     */
    @Override public void trackResponseTiming(StatusResponseTiming statusResponseTiming) {
        TrackingUtils.trackTimingEvent(this, statusResponseTiming);
    }

    @Override protected Class<?> getMapDetailActivity() {
        return null;
    }
}
