/*
 * Binds car listings to rows of a RecyclerView and picks one of two row layouts by isRedesign():
 * the classic ListingViewHolder or ListingViewHolderRedesign. onCreateViewHolder stores a weak
 * reference to the parent's context and injects the ads and countries presenters. The helpers that
 * read mContext or mCountriesPresenter therefore rely on a holder having been created first.
 * addListingItem picks the listing by position, builds one favorite-toggle listener and passes
 * both to setListingDetails or setListingDetailsRedesign, which call small helpers that fill, show
 * or hide each view. Price and mileage text come from the ListingResultsPresenter held by the base
 * class, which also holds the selected position, carousel position and ad-view counter.
 */
package com.jalvobex.cars.views.adapters;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.cars.R;
import com.jalvobex.cars.mvp.presenters.AdsPresenter;
import com.jalvobex.cars.mvp.presenters.CountriesPresenter;
import com.jalvobex.cars.mvp.presenters.ListingResultsPresenter;
import com.jalvobex.cars.views.adapters.viewholders.ListingViewHolder;
import com.jalvobex.cars.views.adapters.viewholders.ListingViewHolderRedesign;
import com.jalvobex.cars.views.application.CarsApplication;
import com.jalvobex.mobile.model.entities.v4.cars.PartnerListingCar;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.ListingImages;
import com.jalvobex.mobile.model.entities.v4.enums.EnumImageSize;
import com.jalvobex.mobile.model.entities.v4.enums.EnumUpdateStatus;
import com.jalvobex.views.adapters.BaseListingRecyclerAdapter;
import com.jalvobex.views.adapters.viewholders.BaseListingViewHolder;
import com.jalvobex.views.adapters.viewholders.BaseListingViewHolderRedesign;
import com.jalvobex.views.listeners.OnListingClickListener;
import com.jalvobex.views.listeners.OnListingDetailListener;
import com.jalvobex.views.listeners.OnServiceListener;
import com.jalvobex.views.subviews.SimilarListingCarousel;
import com.jalvobex.views.utils.LocationUtils;
import com.jalvobex.views.utils.UI.AnimationUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Adds car-specific binding on top of BaseListingRecyclerAdapter, which keeps the data list and
 * the other view types.
 */
public class ListingRecyclerAdapter extends BaseListingRecyclerAdapter {

    //Listeners
    protected final OnListingDetailListener listingListener;
    //Dependencies
    @Inject
    AdsPresenter mAdsPresenter;
    /**
     * Null until onCreateViewHolder runs the injection, so getTargetingValueForPublisherAdView
     * must not run before a holder has been created.
     */
    @Inject
    CountriesPresenter mCountriesPresenter;

    /**
     * Everything is passed to the base class, but the detail listener is also kept here for the
     * favorite, item-click and share callbacks.
     */
    public ListingRecyclerAdapter(final ArrayList<Listing> data,
                                  final ListingResultsPresenter listingPresenter,
                                  final int resId,
                                  final OnListingDetailListener listingListener,
                                  final OnListingClickListener listener,
                                  final OnServiceListener recyclerAdapterServiceListener) {
        super(data, listingPresenter, resId, listingListener, listener, recyclerAdapterServiceListener);
        this.listingListener = (listingListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        //Create a new View
        mContext = new WeakReference<>(parent.getContext());

        // Runs on every holder creation and fills mAdsPresenter and mCountriesPresenter from the
        // application component, using the context just stored.
        CarsApplication.getComponent(getContext().get()).inject(this);

        // Only the listing row type is built here; every other view type is left to the base
        // adapter.
        if (viewType == LISTING_VIEW_TYPE) {
            View layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(mResId, parent, false);

            // The redesign holder receives only the view, while the classic holder also gets the
            // swipe item manager, the click listener and this adapter.
            return isRedesign() ? new ListingViewHolderRedesign(layoutView) :
                    new ListingViewHolder(layoutView, mItemManger, mListener, this);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    protected String getTargetingValueForPublisherAdView() {
        // Joins the selected country's ID with the literal suffix "_2"; for example, an ID of 7
        // gives "7_2".
        return mCountriesPresenter.getSelectedCountry().getCountryID() + "_2";
    }

    @Override
    protected CharSequence getRateTitle() {
        // Formats the app name into the generic rating title, so the title depends on a live
        // context.
        final String appName = mContext.get().getString(R.string.app_name_jalvobex);
        return mContext.get().getString(R.string.like_app_title_generic, appName);
    }

    @Override
    protected void addListingItem(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Positions at or past the end of mData bind nothing, so rows beyond the listings are left
        // untouched.
        if (position < mData.size()) {

            var listing = mData.get(position);

            // Reads isFavorite at click time, not at bind time, and asks for the opposite state:
            // true requests false, while false or null requests true.
            final View.OnClickListener favoriteClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listingListener.onSetFavorite(!Boolean.TRUE.equals(listing.getPartnerListing().isFavorite()), position);
                }
            };

            // The redesign flag alone does not decide; the holder must also be the redesign type,
            // otherwise the classic path casts it to ListingViewHolder.
            if(isRedesign() && (holder instanceof ListingViewHolderRedesign)) {
                setListingDetailsRedesign((ListingViewHolderRedesign) holder, position, listing, favoriteClickListener);
            } else {
                //Setting listing details
                setListingDetails((ListingViewHolder) holder, position, listing, favoriteClickListener);
            }

            //Itemview click
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Reports the position captured when the row was bound.
                    listingListener.onItemClick(position);
                }
            });

            //Triggers to Track Ad Views
            if (positionAdViewedCounter <= position) {
                // Tracking only moves forward: the counter becomes position + 1, so going back to
                // rows already passed tracks nothing. For example, with the counter at 3, binding
                // 5 tracks 5 and sets 6, and binding 4 later does nothing.
                TrackAdViewed(position, listing);
                positionAdViewedCounter = (position + 1);
            }
        }
    }

    /**
     * Fills every view of a classic row; state such as visibility is set on both branches because
     * recycled holders keep what the last listing set.
     */
    protected void setListingDetails(final ListingViewHolder holder, final int position,
                                     final Listing listing, final View.OnClickListener favoriteClickListener) {
        setPrice(holder, listing);
        setPriceReduction(holder, listing);

        setListingDescription(holder, listing);
        setPublishedDate(holder, listing, true);
        setPartnerName(holder, listing);
        setIsFavorite(holder, listing);

        // The classic row always loads the single image URL, unlike the redesign, which prefers
        // the image list.
        ImageLoader.getInstance().
                displayImage(listing.getPartnerListing().getImageUrl(), holder.mUrlImageView, animateFirstListener);

        setItemAsVisited(holder, position);

        setListingsClicks(listing.getPartnerListing().getClicks(), position, holder);

        // Removed flag
        if (listing.getPartnerListing().getUpdateStatus() == EnumUpdateStatus.REMOVED) {
            // For removed listings the favorite click goes to the unavailable icon, because
            // setIsFavorite hides the normal one for them.
            holder.mUnavailableFavoriteImageView.setOnClickListener(favoriteClickListener);
        } else {
            holder.mFavoriteImageView.setOnClickListener(favoriteClickListener);
        }

        holder.mTitleTextView.setText(listing.getPartnerListing().getTitle());

        // Decides whether this row hosts the similar-listings carousel.
        setSimilarListings(holder, position);

        showHideRateAppLayout(position, holder.appRatingLayout);

        // Only the row at mSelectedPosition is activated; every other row is reset, including its
        // swipe layout, so a recycled row does not keep a stale highlight.
        if (mSelectedPosition != null && mSelectedPosition.intValue() == position) {
            holder.itemView.setActivated(true);
            holder.mSwipeLayout.setSelected(true);
            holder.mSwipeLayout.setActivated(true);
        } else {
            holder.itemView.setActivated(false);
            holder.mSwipeLayout.setSelected(false);
            holder.mSwipeLayout.setActivated(false);
        }

        // Lets the swipe item manager restore or close the swipe state for this position.
        mItemManger.bindView(holder.itemView, position);
    }

    protected void setListingDetailsRedesign(final ListingViewHolderRedesign viewHolder, final int position,
                                     final Listing listing, final View.OnClickListener favoriteClickListener) {
        // Uses the first image of the list at large size when both the list and its file names
        // exist; otherwise it falls back to the single image URL.
        if(listing.getPartnerListing().getImageURLs() != null && listing.getPartnerListing().getImageURLs().getImageFileNames() != null) {
            ListingImages imgUrls = listing.getPartnerListing().getImageURLs();
            ImageLoader.getInstance().displayImage(imgUrls.getUrlForImageFileAtPosition(0, EnumImageSize.LARGE), viewHolder.mUrlImageView, animateFirstListener);
        } else {
            ImageLoader.getInstance().displayImage(listing.getPartnerListing().getImageUrl(), viewHolder.mUrlImageView, animateFirstListener);
        }
        viewHolder.mTitleTextView.setText(listing.getPartnerListing().getTitle());
        setListingDescriptionRedesign(viewHolder, listing);
        setNumberOfPhotosRedesign(viewHolder, listing);
        setPublishedDateRedesign(viewHolder, listing, true);
        setPartnerNameRedesign(viewHolder, listing);
        setListingLocationRedesign(viewHolder, listing);
        setIsFavoriteRedesign(viewHolder, listing);
        showHideRateAppLayout(position, viewHolder.mAppRatingLayout);
        setPriceRedesign(viewHolder, listing);
        setPriceReductionRedesign(viewHolder, listing);
        // Click data is bound the same way as for classic rows.
        setListingsClicks(listing.getPartnerListing().getClicks(), position, viewHolder);
        setSimilarListingsRedesign(viewHolder, position);
        setItemAsVisitedRedesign(viewHolder, position);
        setAvailabilityRedesign(viewHolder, listing);
        // The map and description buttons get the listing and the parent RecyclerView.
        viewHolder.setOnMapButtonListener(listing, mRecyclerView);
        viewHolder.setOnDescriptionListener(listing, mRecyclerView);

        viewHolder.mShareImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing passes the listing itself along with its position.
                listingListener.onShareListingItem(listing, position);
            }
        });

        //Favorites
        if (listing.getPartnerListing().getUpdateStatus() == EnumUpdateStatus.REMOVED) {
            viewHolder.mUnavailableFavoriteImageView.setOnClickListener(favoriteClickListener);
        } else {
            viewHolder.mFavoriteImageView.setOnClickListener(favoriteClickListener);
        }

        // Removal goes through onRemoveItem with the holder.
        viewHolder.mTrashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRemoveItem(viewHolder);
            }
        });

        // Redesign rows have no swipe layout, so only itemView's activated state changes with the
        // selection.
        if (mSelectedPosition != null && mSelectedPosition.intValue() == position) {
            viewHolder.itemView.setActivated(true);
        } else {
            viewHolder.itemView.setActivated(false);
        }
    }

    /**
     * Builds one " - " separated line. The order is photo count, make and model, fuel, year,
     * mileage and location, and each step skips missing data. For example, 5 photos, "Seat Ibiza",
     * Diesel and 2015 give "5 - Seat Ibiza - Diesel - 2015".
     */
    private void setListingDescription(final ListingViewHolder holder, final Listing listing) {
        //Number of photos
        String descriptionText = setNumberOfPhotos(holder, (PartnerListingCar) listing.getPartnerListing(), "");
        //Car Make
        String makeAndModelText = addCarMakeAndModel((PartnerListingCar) listing.getPartnerListing(), " - ", descriptionText);
        //Fuel
        String fuelText = addFuel((PartnerListingCar) listing.getPartnerListing(), " - ", makeAndModelText);
        //Year
        String yearText = addYear((PartnerListingCar) listing.getPartnerListing(), " - ", fuelText);
        //Mileage
        String mileageText = addMileage((PartnerListingCar) listing.getPartnerListing(), " - ", yearText);
        //Address
        String adressText = addLocation((PartnerListingCar) listing.getPartnerListing(), " - ", mileageText);
        //Setting up the text to Listing Desription
        holder.mListingDescription.setText(adressText);

        // Availability is set after the description text, on the same holder.
        setAvailability(holder, listing);
    }

    /**
     * The redesign shows year, mileage and fuel in separate views, each hidden when its value is
     * missing.
     */
    private void setListingDescriptionRedesign(final ListingViewHolderRedesign viewHolder, final Listing listing) {
        //Year
        addYearRedesign(viewHolder, (PartnerListingCar) listing.getPartnerListing());
        //Mileage in Km
        addMileageRedesign(viewHolder, (PartnerListingCar) listing.getPartnerListing());
        //Fuel
        addFuelRedesign(viewHolder, (PartnerListingCar) listing.getPartnerListing());
    }

    private void addYearRedesign(final ListingViewHolderRedesign viewHolder, final PartnerListingCar partnerListingCar) {
        // Years of 1900 or less count as missing; for example, 2015 is shown and 1900 hides the
        // view.
        if (partnerListingCar.getYear() != null && partnerListingCar.getYear() > 1900) {
            viewHolder.mListingItemYearView.setVisibility(View.VISIBLE);
            viewHolder.mListingItemYearTextView.setText(partnerListingCar.getYear().toString());
        } else {
            viewHolder.mListingItemYearView.setVisibility(View.GONE);
        }
    }

    private void addMileageRedesign(final ListingViewHolderRedesign viewHolder, final PartnerListingCar partnerListingCar) {
        // Visibility depends on the presenter's formatted string, not on the raw mileage, so an
        // empty formatted value hides the view.
        String mileageString = ((ListingResultsPresenter) this.mListingPresenter).getMileageString(partnerListingCar);
        //Mileage
        if (!TextUtils.isEmpty(mileageString)) {
            viewHolder.mListingItemKmsView.setVisibility(View.VISIBLE);
            viewHolder.mListingItemKmsTextView.setText(mileageString);
        } else {
            viewHolder.mListingItemKmsView.setVisibility(View.GONE);
        }
    }

    private void addFuelRedesign(final ListingViewHolderRedesign viewHolder, final PartnerListingCar partnerListingCar) {
        // Fuel needs both a fuel object and a non-empty name.
        if (partnerListingCar.getFuel() != null && !TextUtils.isEmpty(partnerListingCar.getFuel().getName())) {
            viewHolder.mListingItemFuelView.setVisibility(View.VISIBLE);
            viewHolder.mListingItemFuelTextView.setText(partnerListingCar.getFuel().getName());
        } else {
            viewHolder.mListingItemFuelView.setVisibility(View.GONE);
        }
    }

    /**
     * Make and model come from the car's display name; with no car object nothing is added and the
     * text comes back unchanged.
     */
    private String addCarMakeAndModel(final PartnerListingCar partnerListingCar, final String addCommaString, String text) {
        //Car Make
        String concatString = "";
        if (partnerListingCar.getCar() != null) {
            concatString = partnerListingCar.getCar().getDisplayName();
        }

        if (!concatString.isEmpty()) {
            // The separator is added only before appending, so a missing value never leaves a
            // trailing " - ".
            text = addComaIfNotEmpty(addCommaString, text);
            text += concatString;
        }
        return text;
    }

    private String addLocation(final PartnerListingCar partnerListingCar, final String addCommaString, String text) {
        //Location
        if (partnerListingCar.getLocation() != null) {
            // Uses the most specific place name that LocationUtils can derive from the location.
            String address = LocationUtils.getMostAccurateLocationName(partnerListingCar.getLocation());
            if (!TextUtils.isEmpty(address)) {
                text = addComaIfNotEmpty(addCommaString, text);
                text = text + address;
            }
        }
        return text;
    }

    private String addFuel(final PartnerListingCar partnerListingCar, final String addCommaString, String fuelText) {
        // Appends the fuel name after a separator when the text so far is not empty.
        if (partnerListingCar.getFuel() != null && partnerListingCar.getFuel() != null && !TextUtils.isEmpty(partnerListingCar.getFuel().getName())) {
            fuelText = addComaIfNotEmpty(addCommaString, fuelText);
            fuelText = fuelText + partnerListingCar.getFuel().getName();
        }
        return fuelText;
    }

    private String addYear(final PartnerListingCar partnerListingCar, final String addCommaString, String yearText) {
        // Uses the same 1900 cutoff as addYearRedesign.
        if (partnerListingCar.getYear() != null && partnerListingCar.getYear() > 1900) {
            yearText = addComaIfNotEmpty(addCommaString, yearText);
            yearText = yearText + partnerListingCar.getYear().toString();
        }
        return yearText;
    }

    private String addMileage(final PartnerListingCar partnerListingCar, final String addCommaString, String mileageText) {
        String mileageString;
        // This classic path checks the raw mileage for null and then appends whatever string the
        // presenter formats.
        if (partnerListingCar.getMileage() != null) {
            mileageString = ((ListingResultsPresenter) this.mListingPresenter).getMileageString(partnerListingCar);

            mileageText = addComaIfNotEmpty(addCommaString, mileageText);
            mileageText += mileageString;
        }
        return mileageText;
    }

    /**
     * Adds the separator only to non-empty text, so the first piece never gets a leading one: ""
     * stays "", and "5" becomes "5 - ".
     */
    private String addComaIfNotEmpty(final String addCommaString, String adressText) {
        if (!TextUtils.isEmpty(adressText)) {
            adressText += addCommaString;
        }
        return adressText;
    }

    /**
     * Shows the camera icon only for 3 or more photos. The passed text is replaced, not appended.
     * For example, 5 photos return "5", and 2 or null leave the input unchanged.
     */
    private String setNumberOfPhotos(final ListingViewHolder holder, final PartnerListingCar partnerListingCar, String descriptionText) {
        //Number of photos
        if (partnerListingCar.getNumberOfMultimedias() != null && partnerListingCar.getNumberOfMultimedias() > 2) {
            holder.mCameraLogo.setVisibility(View.VISIBLE);
            descriptionText = String.valueOf(partnerListingCar.getNumberOfMultimedias());
        } else {
            holder.mCameraLogo.setVisibility(View.GONE);
        }
        return descriptionText;
    }

    /**
     * Uses the same more-than-two-photos rule as the classic row, but writes the count into its
     * own text view instead of the description.
     */
    private void setNumberOfPhotosRedesign(final ListingViewHolderRedesign holder, final Listing listing) {
        //Number of photos
        if (listing.getPartnerListing() != null && ((PartnerListingCar) listing.getPartnerListing()).getNumberOfMultimedias() != null
                && ((PartnerListingCar) listing.getPartnerListing()).getNumberOfMultimedias() > 2) {
            holder.mCameraView.setVisibility(View.VISIBLE);
            holder.mCameraTextView.setText(String.valueOf(((PartnerListingCar) listing.getPartnerListing()).getNumberOfMultimedias()));
        } else {
            holder.mCameraView.setVisibility(View.GONE);
        }
    }

    private void setSimilarListings(final ListingViewHolder holder, final int position) {
        // The carousel appears only on the row at mSimilarCarouselPosition that has at least one
        // similar listing; -1 means no row has it.
        if (mSimilarCarouselPosition != -1 && mSimilarCarouselPosition == position
                && mData.get(position).getPartnerListing().getSimilarListings() != null
                && mData.get(position).getPartnerListing().getSimilarListings().size() >= 1) {

            // A new adapter and carousel wrapper are built on each bind of that row.
            var listing = mData.get(position);
            //Setting Similar Listings Adapter
            final CarsSimilarListingsAdapter similarListingsAdapter = new CarsSimilarListingsAdapter(listing.getPartnerListing().getSimilarListings(),
                    mListingPresenter, mSimilarListingClickListener, 0, "RELATED");
            //Wrapping Recycler view inside Similar Listing Carousel
            final SimilarListingCarousel similarListingCarousel = new SimilarListingCarousel(similarListingsAdapter);
            similarListingCarousel.setSimilarListingsRecyclerView(holder.similarListingsCarousel, mContext.get());
            similarListingCarousel.setCollapseListener(holder.carouselView);
            // The expand animation plays only on the first bind after an update; clearing the flag
            // makes later rebinds show the carousel without animating.
            if (mSimilarListingsUpdated) {
                AnimationUtils.expand(holder.carouselView);
                mSimilarListingsUpdated = false;
            } else {
                holder.carouselView.setVisibility(View.VISIBLE);
            }
        } else {
            // Other rows hide it because a recycled holder may still show a carousel from another
            // position.
            holder.carouselView.setVisibility(View.GONE);
        }
    }

    private void setSimilarListingsRedesign(final ListingViewHolderRedesign viewHolder, final int position) {
        // Same rule as the classic row: only the carousel position with at least one similar
        // listing shows it.
        if (mSimilarCarouselPosition != -1 && mSimilarCarouselPosition == position
                && mData.get(position).getPartnerListing().getSimilarListings() != null
                && mData.get(position).getPartnerListing().getSimilarListings().size() >= 1) {

            var listing = mData.get(position);
            //Setting Similar Listings Adapter
            final CarsSimilarListingsAdapter similarListingsAdapter = new CarsSimilarListingsAdapter(listing.getPartnerListing().getSimilarListings(),
                    mListingPresenter, mSimilarListingClickListener, 0, "RELATED");
            //Wrapping Recycler view inside Similar Listing Carousel
            final SimilarListingCarousel similarListingCarousel = new SimilarListingCarousel(similarListingsAdapter);
            similarListingCarousel.setSimilarListingsRecyclerView(viewHolder.similarListingsCarousel, mContext.get());
            similarListingCarousel.setCollapseListener(viewHolder.carouselView);
            if (mSimilarListingsUpdated) {
                AnimationUtils.expand(viewHolder.carouselView);
                // Clearing the flag here keeps later rebinds from animating again.
                mSimilarListingsUpdated = false;
            } else {
                viewHolder.carouselView.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.carouselView.setVisibility(View.GONE);
        }
    }

    /**
     * The favorite icon has three states: favorite, not favorite, and unknown (null), which looks
     * like not favorite.
     */
    private void setIsFavorite(final ListingViewHolder holder, final Listing listing) {
        ImageView mFavoriteImageView = holder.mFavoriteImageView;
        ImageView mUnavailableFavoriteImageView = holder.mUnavailableFavoriteImageView;

        // Makes the normal icon visible first, because a recycled row from a removed listing may
        // have hidden it.
        mFavoriteImageView.setVisibility(View.VISIBLE);

        if (listing.getPartnerListing().isFavorite() != null) {
            Drawable drawable;

            // A favorite gets the filled drawable tinted with the accent color through SRC_ATOP; a
            // non-favorite gets the bordered drawable multiplied with light grey.
            if (listing.getPartnerListing().isFavorite()) {
                drawable = ContextCompat.getDrawable(mContext.get(), R.drawable.ic_favorite_list_filled_red);
                drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(mContext.get(), R.color.accent), PorterDuff.Mode.SRC_ATOP));
            } else {
                drawable = ContextCompat.getDrawable(mContext.get(), R.drawable.ic_favorite_list_bordered_white);
                drawable.setColorFilter(ContextCompat.getColor(mContext.get(), R.color.light_grey), PorterDuff.Mode.MULTIPLY);
            }

            // Removed listings show the icon on the unavailable view and hide the normal one,
            // which matches where the favorite click listener is attached.
            if (listing.getPartnerListing().getUpdateStatus() == EnumUpdateStatus.REMOVED) {
                mUnavailableFavoriteImageView.setImageDrawable(drawable);
                mFavoriteImageView.setVisibility(View.GONE);
            } else {
                mFavoriteImageView.setImageDrawable(drawable);
            }
            // The button state follows the real flag here, and a null flag sets it to false.
            holder.setUpFavoriteButton(listing.getPartnerListing().isFavorite());

        } else {
            if (listing.getPartnerListing().getUpdateStatus() == EnumUpdateStatus.REMOVED) {
                mUnavailableFavoriteImageView.setImageDrawable(ContextCompat.getDrawable(mContext.get(), R.drawable.ic_favorite_list_bordered_white));
                mFavoriteImageView.setVisibility(View.GONE);
            } else {
                mFavoriteImageView.setImageDrawable(ContextCompat.getDrawable(mContext.get(), R.drawable.ic_favorite_list_bordered_white));
            }
            holder.setUpFavoriteButton(false);
        }
    }

    /**
     * The redesign uses its own drawables without tinting and does not call setUpFavoriteButton; a
     * null flag falls back to the bordered white icon.
     */
    private void setIsFavoriteRedesign(final ListingViewHolderRedesign viewHolder, final Listing listing) {
        final ImageView mFavoriteImageView = viewHolder.mFavoriteImageView;
        final ImageView mUnavailableFavoriteImageView = viewHolder.mUnavailableFavoriteImageView;

        mFavoriteImageView.setVisibility(View.VISIBLE);

        if (listing.getPartnerListing().isFavorite() != null) {
            final Drawable drawable;

            if (listing.getPartnerListing().isFavorite()) {
                drawable = ContextCompat.getDrawable(mContext.get(), R.drawable.ic_favoritos_relleno);
            } else {
                drawable = ContextCompat.getDrawable(mContext.get(), R.drawable.ic_favoritos);
            }

            // Removed listings show the icon on the unavailable view, as in the classic row.
            if (listing.getPartnerListing().getUpdateStatus() == EnumUpdateStatus.REMOVED) {
                mUnavailableFavoriteImageView.setImageDrawable(drawable);
                mFavoriteImageView.setVisibility(View.GONE);
            } else {
                mFavoriteImageView.setImageDrawable(drawable);
            }

        } else {
            if (listing.getPartnerListing().getUpdateStatus() == EnumUpdateStatus.REMOVED) {
                mUnavailableFavoriteImageView.setImageDrawable(ContextCompat.getDrawable(mContext.get(), R.drawable.ic_favorite_list_bordered_white));
                mFavoriteImageView.setVisibility(View.GONE);
            } else {
                mFavoriteImageView.setImageDrawable(ContextCompat.getDrawable(mContext.get(), R.drawable.ic_favorite_list_bordered_white));
            }
        }
    }

    /**
     * The presenter formats the price with its currency symbol; an empty result hides the price
     * view.
     */
    private void setPrice(final ListingViewHolder holder, @NonNull final Listing listing) {
        String price = ((ListingResultsPresenter) this.mListingPresenter).getPriceWithCurrencySymbol((PartnerListingCar) listing.getPartnerListing());

        if (!TextUtils.isEmpty(price)) {
            holder.mPriceTextView.setText(price);
            holder.mPriceTextView.setVisibility(View.VISIBLE);
        } else {
            holder.mPriceTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as the classic row: empty formatted price means hidden.
     */
    private void setPriceRedesign(final ListingViewHolderRedesign viewHolder, @NonNull final Listing listing) {
        String price = ((ListingResultsPresenter) this.mListingPresenter).getPriceWithCurrencySymbol((PartnerListingCar) listing.getPartnerListing());

        if (!TextUtils.isEmpty(price)) {
            viewHolder.mPriceTextView.setText(price);
            viewHolder.mPriceTextView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mPriceTextView.setVisibility(View.GONE);
        }
    }

    private void setPriceReduction(final ListingViewHolder holder, @NonNull final Listing listing) {
        // The reduction arrow needs both prices, and the previous price must be strictly higher;
        // for example, 12000 to 11000 shows it, while 11000 to 11000 hides it.
        if (listing.getPartnerListing() != null && ((PartnerListingCar) listing.getPartnerListing()).getPreviousPrice() != null
                && ((PartnerListingCar) listing.getPartnerListing()).getPrice() != null
                && ((PartnerListingCar) listing.getPartnerListing()).getPreviousPrice() > ((PartnerListingCar) listing.getPartnerListing()).getPrice()) {
            holder.mPriceReductionImageView.setVisibility(View.VISIBLE);
        } else {
            holder.mPriceReductionImageView.setVisibility(View.GONE);
        }
    }

    private void setPriceReductionRedesign(final ListingViewHolderRedesign viewHolder, @NonNull final Listing listing) {
        // The redesign needs a non-empty display string for the old price and, with both prices,
        // a strictly higher previous price.
        if (listing.getPartnerListing() != null && !TextUtils.isEmpty(((PartnerListingCar) listing.getPartnerListing()).getDisplayPreviousPrice())
                && ((PartnerListingCar) listing.getPartnerListing()).getPreviousPrice() != null
                && ((PartnerListingCar) listing.getPartnerListing()).getPrice() != null
                && ((PartnerListingCar) listing.getPartnerListing()).getPreviousPrice() > ((PartnerListingCar) listing.getPartnerListing()).getPrice()) {
            // Shows the display string of the old price, not a number formatted here.
            viewHolder.mReducedPriceContainer.setVisibility(View.VISIBLE);
            viewHolder.mPriceReductionTextView.setText(((PartnerListingCar) listing.getPartnerListing()).getDisplayPreviousPrice());
        } else {
            viewHolder.mReducedPriceContainer.setVisibility(View.GONE);
        }
    }

    private void setItemAsVisited(final BaseListingViewHolder holder, final int position) {
        // Visited rows get the pressed secondary color for their title and unvisited rows the
        // normal one; the holder is cast to ListingViewHolder, so it must be a classic row.
        if (isVisited(position)) {
            ((ListingViewHolder) holder).mTitleTextView.
                    setTextColor(ContextCompat.getColor(mContext.get(), R.color.text_color_button_secondary_pressed));
        } else {
            ((ListingViewHolder) holder).mTitleTextView.
                    setTextColor(ContextCompat.getColor(mContext.get(), R.color.text_color_button_secondary));
        }
    }

    private void setItemAsVisitedRedesign(final BaseListingViewHolderRedesign viewHolder, final int position) {
        // Redesign rows use the primary color for visited titles and the unvisited color
        // otherwise; the holder must be a ListingViewHolderRedesign.
        if (isVisited(position)) {
            ((ListingViewHolderRedesign) viewHolder).mTitleTextView.
                    setTextColor(ContextCompat.getColor(mContext.get(), R.color.primary));
        } else {
            ((ListingViewHolderRedesign) viewHolder).mTitleTextView.
                    setTextColor(ContextCompat.getColor(mContext.get(), R.color.unvisited));
        }
    }
}
