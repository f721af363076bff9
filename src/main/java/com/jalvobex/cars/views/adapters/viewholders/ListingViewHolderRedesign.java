/*
 * Binds one listing card in the redesigned layout. Its front face can give way to a back panel
 * showing either a static map of the listing's location or its description text. The map and info
 * toggles share that back panel: opening one unchecks the other and hides its content. Closing
 * either one hides the panel, shows the front again and animates the row's bounds within the
 * RecyclerView. Each setOn…Listener call first resets the card to the closed state, then hides a
 * toggle whose content is missing or wires it to the show/hide logic.
 */
package com.jalvobex.cars.views.adapters.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jalvobex.cars.R;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.views.adapters.viewholders.BaseListingViewHolderRedesign;
import com.jalvobex.views.utils.LocationUtils;
import com.jalvobex.views.utils.MapImageUrlBuilder;

public class ListingViewHolderRedesign extends BaseListingViewHolderRedesign {

    public RecyclerView similarListingsCarousel;

    public View carouselView;

    public ImageView mUrlImageView;

    public ImageView mUnavailableFavoriteImageView;

    public RelativeLayout mUnavailableItem;

    public TextView mTitleTextView;

    public ImageView mFavoriteImageView;

    public TextView mPartnerNameTextView;

    public TextView mPublishedDateTextView;

    public TextView mNewListingTag;

    public TextView mPriceTextView;

    public TextView mPriceReductionTextView;

    public ViewGroup mReducedPriceContainer;

    public ViewGroup mListingItemKmsView;

    public ViewGroup mListingItemYearView;

    public ViewGroup mListingItemFuelView;

    public TextView mListingItemKmsTextView;

    public TextView mListingItemYearTextView;

    public TextView mListingItemFuelTextView;

    public TextView mListingItemLocationTextView;

    public ViewGroup mListingItemDescriptionViewGroup;

    public TextView mListingItemDescription;

    public ViewGroup mFrontViewContainer;

    public ViewGroup mBackViewContainer;

    public ToggleButton mMapButton;

    public MapView mStaticMapView;

    public ToggleButton mInfoButton;

    public AppCompatImageButton mTrashButton;

    public ImageView mShareImageButton;

    public View mAppRatingLayout;

    public ViewGroup mCameraView;

    public TextView mCameraTextView;

    public ListingViewHolderRedesign(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public TextView getPublishedDateTextView() {
        return mPublishedDateTextView;
    }

    @Override
    public TextView getPublishedTodayOrYesterdayTextView() {
        return mNewListingTag;
    }

    @Override
    public TextView getPartnerNameView() {
        return mPartnerNameTextView;
    }

    @Override
    public TextView getListingLocationView() {
        return mListingItemLocationTextView;
    }

    @Override
    public RelativeLayout getItemUnavailableOverlay() {
        mUnavailableItem.setOnClickListener(null);
        return mUnavailableItem;
    }

    public void setOnMapButtonListener(Listing listing, RecyclerView recyclerView) {
        // Resetting first means a recycled holder that showed another listing's map starts closed
        // before the new listener is attached.
        onShowHideMap(false, listing, recyclerView);
        if (thereAreNotListingCoordinates(listing)) {
            mMapButton.setVisibility(View.GONE);
        } else {
            mMapButton.setVisibility(View.VISIBLE);
            // The listener captures this listing and recycler view. Rebinding the holder to
            // another listing needs this method to run again so the listener is replaced.
            mMapButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onShowHideMap(isChecked, listing, recyclerView);
                }
            });
        }
    }

    public void setOnDescriptionListener(Listing listing, RecyclerView recyclerView) {
        onShowHideDescription(false, listing, recyclerView);
        // TextUtils.isEmpty treats both null and "" as no description, and either one hides the
        // info toggle.
        if (TextUtils.isEmpty(listing.getPartnerListing().getDescription())) {
            mInfoButton.setVisibility(View.GONE);
        } else {
            mInfoButton.setVisibility(View.VISIBLE);
            mInfoButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onShowHideDescription(isChecked, listing, recyclerView);
                }
            });
        }
    }

    private void onShowHideMap(boolean checked, Listing listing, RecyclerView recyclerView) {
        // A new transition is made on each call. The map uses 300 ms and the description uses 200
        // ms.
        ChangeBounds transition = new ChangeBounds();
        transition.setDuration(300);
        if (checked) {
            loadMap(listing);
            // Unchecking the info toggle fires its listener, if one is set, which runs the closing
            // branch of onShowHideDescription. The back panel is then hidden here as well, so the
            // check below finds it GONE and reopens it for the map.
            if (mInfoButton.isChecked()) {
                mInfoButton.setChecked(false);
                mBackViewContainer.setVisibility(View.GONE);
            }
            // Hides the description so that only the map shows once the panel opens.
            mListingItemDescriptionViewGroup.setVisibility(View.GONE);
            if (mBackViewContainer.getVisibility() == View.GONE) {
                mBackViewContainer.setVisibility(View.VISIBLE);
                TransitionManager.beginDelayedTransition(recyclerView, transition);
                // The panel was just made VISIBLE, so this evaluates to false and the row is
                // deactivated while the back is open. The closing branch activates it again,
                // because there the same test yields true.
                itemView.setActivated(mBackViewContainer.getVisibility() != View.GONE ? false : true);
            }
        } else {
            // Keeps the toggle in step when closing comes from a reset instead of a tap.
            // setChecked(false) on a button that is already unchecked fires no listener.
            mMapButton.setChecked(false);
            mFrontViewContainer.setVisibility(View.VISIBLE);
            if (mBackViewContainer.getVisibility() == View.VISIBLE) {
                mBackViewContainer.setVisibility(View.GONE);
                TransitionManager.beginDelayedTransition(recyclerView, transition);
                itemView.setActivated(mBackViewContainer.getVisibility() == View.GONE);
            }
        }
    }

    private void onShowHideDescription(boolean checked, Listing listing, RecyclerView recyclerView) {
        ChangeBounds transition = new ChangeBounds();
        transition.setDuration(200);
        // A checked toggle with an empty description falls through to the closing branch, so this
        // path never opens an empty panel.
        if (checked && !TextUtils.isEmpty(listing.getPartnerListing().getDescription())) {
            mListingItemDescription.setText(listing.getPartnerListing().getDescription());
            mListingItemDescriptionViewGroup.setVisibility(View.VISIBLE);
            // Mirror of the map case: unchecking the map toggle runs its listener's closing
            // branch, and the panel is hidden so it can reopen below for the text.
            if (mMapButton.isChecked()) {
                mMapButton.setChecked(false);
                mBackViewContainer.setVisibility(View.GONE);
            }
            // Hides the map so that only the description shows in the panel.
            mStaticMapView.setVisibility(View.GONE);
            if (mBackViewContainer.getVisibility() == View.GONE) {
                mBackViewContainer.setVisibility(View.VISIBLE);
                TransitionManager.beginDelayedTransition(recyclerView, transition);
                itemView.setActivated(mBackViewContainer.getVisibility() != View.GONE ? false : true);
            }
        } else {
            mInfoButton.setChecked(false);
            mFrontViewContainer.setVisibility(View.VISIBLE);
            if (mBackViewContainer.getVisibility() == View.VISIBLE) {
                mBackViewContainer.setVisibility(View.GONE);
                TransitionManager.beginDelayedTransition(recyclerView, transition);
                itemView.setActivated(mBackViewContainer.getVisibility() == View.GONE);
            }
        }
    }

    private void loadMap(final Listing listing) {
        // Any result other than SUCCESS skips all map setup. onShowHideMap still opens the back
        // panel afterwards.
        int statusPlayServicesAvailable = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(mContext);

        if (statusPlayServicesAvailable == ConnectionResult.SUCCESS) {
            // The height is screen width / 2.75. For example, a width of 1080 px gives 392.7,
            // which the int cast truncates to 392 px.
            int mapHeight = (int) (MapImageUrlBuilder.getDeviceScreenWidh(mContext) / 2.75F);
            // The cast requires the map view's layout params to be FrameLayout params. Any other
            // parent layout would throw ClassCastException here.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mStaticMapView.getLayoutParams();
            params.height = mapHeight;

            mStaticMapView.setClickable(false);
            mStaticMapView.setVisibility(View.VISIBLE);
            // Starts the MapView's lifecycle with no saved state before the asynchronous map
            // request below.
            mStaticMapView.onCreate(null);
            mStaticMapView.setLayoutParams(params);
            mStaticMapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // Stored in the inherited field, so it always refers to the map from the most
                    // recent load.
                    mGoogleMap = googleMap;
                    // With no map object, the user sees a no-location toast and the map view is
                    // hidden, leaving the panel without a map.
                    if (mGoogleMap == null) {
                        Toast.makeText(mContext, mContext.getResources()
                                .getString(R.string.message_no_location_available), Toast.LENGTH_LONG)
                                .show();
                        mStaticMapView.setVisibility(View.GONE);

                    } else {
                        MapsInitializer.initialize(mContext.getApplicationContext());
                        LatLng latLng = LocationUtils.getLatLngFromCoordinates(listing.getPartnerListing().getCoordinates());
                        // The marker of an earlier open, or of the listing this holder showed
                        // before, goes first; unparseable coordinates leave the map without one.
                        mGoogleMap.clear();
                        if (latLng != null) {
                            mGoogleMap.addMarker(new MarkerOptions().position(latLng));
                            // Centers the camera on the marker at zoom level 15.
                            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                            mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        }
                    }
                }
            });
        }
    }

    /**
     * This layout has no recommended carousel. The getter returns null and the visibility setter
     * ignores its argument, so callers get nothing to fill.
     */
    @Override
    public RecyclerView getRecommendedRecyclerView() {
        return null;
    }

    @Override
    public void setRecommendedVisibility(int visible) {

    }
}
