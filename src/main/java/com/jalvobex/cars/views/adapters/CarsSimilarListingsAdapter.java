/*
 * RecyclerView adapter for a carousel of similar car listings. It picks one of two card layouts
 * from the carousel type, then binds each card by casting the listing's partner listing to
 * PartnerListingCar and filling in title, image, price and mileage. Price and mileage text comes
 * from the listing presenter, which must be a ListingResultsPresenter. The listings, presenter,
 * listener and carousel type are all held by the base adapter.
 */
package com.jalvobex.cars.views.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvobex.cars.R;
import com.jalvobex.cars.mvp.presenters.ListingResultsPresenter;
import com.jalvobex.cars.views.adapters.viewholders.CarsSimilarListingsViewHolder;
import com.jalvobex.mobile.model.entities.v4.cars.PartnerListingCar;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mvp.presenters.BaseListingPresenter;
import com.jalvobex.views.adapters.BaseSimilarListingRecyclerAdapter;
import com.jalvobex.views.adapters.viewholders.BaseSimilarListingViewHolder;
import com.jalvobex.views.listeners.OnListingClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CarsSimilarListingsAdapter extends BaseSimilarListingRecyclerAdapter {

    public CarsSimilarListingsAdapter(List<Listing> listings, BaseListingPresenter listingPresenter, OnListingClickListener listener, int carouselType, String viewType) {
        // All arguments go to the base adapter, which supplies the mSimilarListings,
        // mListingPresenter, mListener and mCarouselType fields used below.
        super(listings, listingPresenter, listener, carouselType, viewType);
    }

    @Override
    public BaseSimilarListingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cardView;
        // Carousel type 1 uses the native card layout
        if (mCarouselType == 1) {
            // attachToRoot is false because RecyclerView attaches the item view itself; the parent
            // still supplies layout parameters.
            cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_similar_listings_native, parent, false);
        } else {
            // Every carousel type other than 1, including 0, gets the standard card layout.
            cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_similar_listings, parent, false);
        }
        return new CarsSimilarListingsViewHolder(cardView, mListener, mSimilarListings);
    }

    @Override
    public void onBindViewHolder(BaseSimilarListingViewHolder holder, int position) {
        // The position indexes the same list that getItemCount measures; a partner listing that is
        // not a PartnerListingCar throws ClassCastException here.
        PartnerListingCar partnerListing = (PartnerListingCar)mSimilarListings.get(position).getPartnerListing();
        CarsSimilarListingsViewHolder similarCarViewHolder = (CarsSimilarListingsViewHolder) holder;
        setListingTitle(similarCarViewHolder, partnerListing);
        setListingImage(similarCarViewHolder, partnerListing);
        setListingPrice(similarCarViewHolder, partnerListing);
        setListingMileage(similarCarViewHolder, partnerListing);
    }

    @Override
    public int getItemCount() {
        return mSimilarListings.size();
    }

    /**
     * An empty title clears the view, which a recycled card may have filled for another listing.
     * The price and mileage setters follow the same rule.
     */
    private void setListingTitle(CarsSimilarListingsViewHolder similarCarViewHolder, PartnerListingCar partnerListing) {
        String title = partnerListing.getTitle();
        if (!TextUtils.isEmpty(title)) {
            similarCarViewHolder.mTitle.setText(title);
        } else {
            similarCarViewHolder.mTitle.setText(null);
        }
    }

    private void setListingPrice(CarsSimilarListingsViewHolder similarCarViewHolder, PartnerListingCar partnerListing) {
        // mListingPresenter is cast to ListingResultsPresenter, so a presenter of any other type
        // throws ClassCastException; the mileage setter uses the same cast.
        String priceString = ((ListingResultsPresenter)mListingPresenter).getPriceWithCurrencySymbol(partnerListing);
        if (!TextUtils.isEmpty(priceString)) {
            similarCarViewHolder.mPriceText.setText(priceString);
        } else {
            similarCarViewHolder.mPriceText.setText(null);
        }
    }

    private void setListingMileage(CarsSimilarListingsViewHolder similarCarViewHolder, PartnerListingCar partnerListing) {
        String mileage = ((ListingResultsPresenter)mListingPresenter).getMileageString(partnerListing);
        // Unlike title and price, an empty mileage hides the view with GONE so it takes no space,
        // and the VISIBLE call here shows a recycled card's view again.
        if (!TextUtils.isEmpty(mileage)) {
            similarCarViewHolder.mMileageText.setText(mileage);
            similarCarViewHolder.mMileageText.setVisibility(View.VISIBLE);
        } else {
            similarCarViewHolder.mMileageText.setVisibility(View.GONE);
        }
    }

    private void setListingImage(CarsSimilarListingsViewHolder similarCarViewHolder, PartnerListingCar partnerListing) {
        // With a null URL no load is started, and the image view is cleared of any earlier load.
        if (partnerListing.getImageUrl() != null) {
            // Only null is tested, so an empty URL still reaches displayImage; the ImageLoader
            // singleton must be initialised before this call or it throws IllegalStateException.
            ImageLoader.getInstance().displayImage(partnerListing.getImageUrl(), similarCarViewHolder.mListingImage);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(similarCarViewHolder.mListingImage);
            similarCarViewHolder.mListingImage.setImageDrawable(null);
        }
    }
}
