/*
 * Car-specific detail screen that fills in the hooks of BaseIntermediateDetailActivity. It reads
 * the listing, its position and the search parameters from the launching intent, then formats
 * price, fuel, year and mileage through ListingResultsPresenter, toggles the rating row, and shows
 * a carousel of similar listings. Menu actions toggle favorites, share or discard the listing, and
 * listings can open in a Chrome custom tab. The presenter fields are inherited and created lazily
 * by their getters, so each one is built once per activity instance and reused, always wired with
 * the application's base component and cars component.
 */
package com.jalvobex.cars.views.activities;

import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalvobex.cars.R;
import com.jalvobex.cars.mvp.presenters.FavoritesPresenter;
import com.jalvobex.cars.mvp.presenters.ListingResultsPresenter;
import com.jalvobex.cars.mvp.presenters.SearchPresenter;
import com.jalvobex.cars.mvp.presenters.SharedListingPresenter;
import com.jalvobex.cars.mvp.presenters.TrackDataPresenter;
import com.jalvobex.cars.views.adapters.CarsSimilarListingsAdapter;
import com.jalvobex.cars.views.application.CarsApplication;
import com.jalvobex.cars.views.receivers.CustomTabsActionReceiver;
import com.jalvobex.mobile.model.entities.v4.cars.PartnerListingCar;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.SearchParameters;
import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileSearchTypeSource;
import com.jalvobex.mvp.presenters.BaseListingPresenter;
import com.jalvobex.mvp.presenters.BaseSearchPresenter;
import com.jalvobex.mvp.presenters.BaseSharedListingPresenter;
import com.jalvobex.mvp.presenters.BaseTrackDataPresenter;
import com.jalvobex.views.activities.BaseIntermediateDetailActivity;
import com.jalvobex.views.adapters.BaseSimilarListingRecyclerAdapter;
import com.jalvobex.views.listeners.OnListingClickListener;
import com.jalvobex.views.subviews.SimilarListingCarousel;
import com.jalvobex.views.utils.TrackingUtils;

import java.util.List;

public class IntermediateDetailActivity extends BaseIntermediateDetailActivity {

    @Override
    protected BaseListingPresenter getListingPresenter() {
        // Created on the first call only; later calls return the same instance, so the casts to
        // ListingResultsPresenter elsewhere always see this type.
        if (mListingPresenter == null) {
            mListingPresenter = new ListingResultsPresenter(this, null,
                    CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mListingPresenter;
    }

    @Override
    protected BaseListingPresenter getFavoritesPresenter() {
        if (mFavoritesPresenter == null) {
            mFavoritesPresenter = new FavoritesPresenter(this, null,
                    CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mFavoritesPresenter;
    }

    @Override
    protected BaseTrackDataPresenter getTrackDataPresenter() {
        if (mTrackDataPresenter == null) {
            mTrackDataPresenter = new TrackDataPresenter(CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mTrackDataPresenter;
    }

    @Override
    protected BaseSearchPresenter getSearchPresenter() {
        if (mSearchPresenter == null) {
            mSearchPresenter = new SearchPresenter(this, CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mSearchPresenter;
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
    protected Class getListingDetailActivity() {
        return ListingDetailActivity.class;
    }

    @Override
    protected void getDataFromIntent() {
        if (getIntent().getExtras() != null) {
            // Without extras all three fields keep their previous values. The position falls back
            // to -1 when the key is missing, and the search parameters may stay null until
            // loadSimilarListings supplies defaults.
            mListing = (Listing) getIntent().getExtras().getSerializable("listing");
            mListingPosition = getIntent().getIntExtra("listing_position", -1);
            mSearchParameters = (SearchParameters) getIntent().getSerializableExtra(
                    "search_parameters");
        }
    }

    @Override
    protected void loadSimilarListings() {
        //If no search parameters were passed, default ones are created.
        if (mSearchParameters == null) {
            // The defaults use the REGULAR search type source and are assigned before the super
            // call, so the inherited loading runs with parameters already set.
            mSearchParameters = new SearchParameters();
            mSearchParameters.setSearchTypeSource(EnumMobileSearchTypeSource.REGULAR);
        }
        super.loadSimilarListings();
    }

    @Override
    protected BaseSimilarListingRecyclerAdapter newSimilarListingAdapter(List<Listing> similarListings,
                                                                         BaseListingPresenter baseListingPresenter,
                                                                         OnListingClickListener listingClickListener, int imageColumn) {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each handled case breaks out of the switch instead of returning, so
        // super.onOptionsItemSelected still runs for every item and its result is what the menu
        // receives.
        switch (item.getItemId()) {
            case R.id.action_favorite:
                addRemoveFavorite();
                break;

            case R.id.action_share:
                onShareItem(getResources().getString(R.string.share_item_message));
                break;

            case R.id.action_discard:
                setListingDiscardedResult();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setListingPrice() {
        TextView totalPrice = ButterKnife.findById(this, R.id.textview_listingitem_price);
        // Both casts assume a car listing: the presenter is always a ListingResultsPresenter here,
        // but a partner listing that is not a PartnerListingCar would throw ClassCastException.
        totalPrice.setText(((ListingResultsPresenter) getListingPresenter())
                .getPriceWithCurrencySymbol((PartnerListingCar)
                        mListing.getPartnerListing()));
    }

    @Override
    protected void setListingDetails() {
        String stringFuel = ((ListingResultsPresenter) getListingPresenter())
                .getNameOfFuel((PartnerListingCar)
                        mListing.getPartnerListing());
        String stringYear = ((ListingResultsPresenter) getListingPresenter())
                .getYearString(
                        (PartnerListingCar) mListing.getPartnerListing());
        String stringkm = ((ListingResultsPresenter) getListingPresenter())
                .getMileageString(
                        (PartnerListingCar) mListing.getPartnerListing());

        // A part is preceded by a space only when the text built so far is non-empty. For example,
        // fuel "Diesel", year "2015" and mileage "80000 km" give "Diesel 2015 80000 km". An empty
        // fuel with year "2015" gives "2015 80000 km" with no leading space.
        StringBuilder fullString = new StringBuilder();
        fullString.append(stringFuel);
        fullString.append(!TextUtils.isEmpty(fullString) ? " " + stringYear : stringYear);
        fullString.append(!TextUtils.isEmpty(fullString) ? " " + stringkm : stringkm);
        // When all three parts are empty the details view is hidden rather than left blank.
        if (!TextUtils.isEmpty(fullString.toString())) {
            TextView detail = ButterKnife.findById(this, R.id.listing_details);
            detail.setText(fullString);
        } else {
            TextView detail = ButterKnife.findById(this, R.id.listing_details);
            detail.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showSimilarListings(final List<Listing> similarListings) {
        // The carousel is built only when the layout contains its container. The adapter is backed
        // by the listing presenter with column value 1 and the "RELATED" tag, and the carousel is
        // kept in the inherited field.
        View similarView = findViewById(R.id.similar_listing_carousel);
        if (similarView != null) {
            similarView.setVisibility(View.VISIBLE);
            CarsSimilarListingsAdapter adapter = new CarsSimilarListingsAdapter(
                    similarListings, getListingPresenter(), this, 1, "RELATED");
            mSimilarListingCarousel = new SimilarListingCarousel(adapter);
            RecyclerView similarRecyclerView = (RecyclerView) findViewById(
                    R.id.similar_listings_recycler);
            mSimilarListingCarousel.setSimilarListingsRecyclerView(similarRecyclerView, this);
        }
    }

    @Override
    protected void openChromeCustomTab(Listing listing, boolean animate) {
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        // The custom listing actions and share message must be added to the builder before the tab
        // is opened, since the builder is what the helper launches.
        mCustomTabActivityHelper.setCustomTabListingActions(listing, intentBuilder,
                CustomTabsActionReceiver.class, getString(R.string.share_item_message));
        mCustomTabActivityHelper.openChromeCustomTab(intentBuilder,
                this, listing, animate);
        // The flag is set only after the tab has been requested, so the inherited code that reads
        // it sees that the user left for a custom tab.
        mCommingBackFromChromeTab = true;
    }

    @Override
    protected void setRatingBar() {
        LinearLayout ratingLayout = (LinearLayout) findViewById(
                R.id.linearlayout_listingitem_rating_stars);
        // Only the visibility of the star row is decided here: it is hidden when the partner
        // listing has no rating and shown for any non-null rating.
        if (mListing.getPartnerListing().getRating() == null) {
            ratingLayout.setVisibility(View.GONE);
        } else {
            ratingLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void addRemoveFavorite() {
        // The current favorite flag of the partner listing picks the direction of the toggle. In
        // both cases setFavoriteResult runs afterwards, so the result is recorded whichever branch
        // was taken.
        if (mListing.getPartnerListing().isFavorite()) {
            ((FavoritesPresenter) getFavoritesPresenter()).removeFavorite(mListing);
        } else {
            ((FavoritesPresenter) getFavoritesPresenter()).addFavorite(mListing);
        }
        setFavoriteResult();
    }

    @Override public void trackResponseTiming(StatusResponseTiming statusResponseTiming) {
        // Timing results are passed unchanged to the shared tracking helper with this activity as
        // context.
        TrackingUtils.trackTimingEvent(this, statusResponseTiming);
    }
}
