/*
 * Handles broadcasts from custom-tab buttons for a listing, reading an action code and the
 * serialized listing from the intent extras. A favorite action runs in place: the listing is
 * toggled through the subclass's addFavorite/removeFavorite, and a shared singleton remembers the
 * last toggled copy. Share and report are forwarded to ChromeTabActionsActivity, and discard only
 * sets a singleton flag. The class also acts as the favorites view for those calls, so its
 * callbacks show toasts with the context saved at the start of onReceive.
 */
package com.jalvobex.views.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.common.response.FavoritesResponse;
import com.jalvobex.mvp.views.FavoritesView;
import com.jalvobex.mvp.views.LoadDataView;
import com.jalvobex.views.R;
import com.jalvobex.views.activities.ChromeTabActionsActivity;

public abstract class BaseCustomTabsActionReceiver extends BroadcastReceiver implements FavoritesView, LoadDataView {

    /**
     * Extra key for the action code. A missing value reads as -1 and the broadcast is ignored, and
     * the same key is reused when forwarding to the activity.
     */
    public static final String KEY_ACTION_SOURCE = "com.jalvobex.ACTION_SOURCE";
    public static final int ACTION_FAVORITE = 1;
    public static final int ACTION_SHARED = 2;
    public static final int ACTION_REPORT = 3;
    public static final int ACTION_DISCARD = 4;

    /**
     * Set at the start of each onReceive, before any action runs. The toast callbacks and
     * getContext read it, so they need a broadcast to have arrived first.
     */
    protected Context mContext;

    /**
     * Method called when chrome fires the broadcast intent, the caller takes the intent information and
     * if the action is ACTION_FAVORITE it's enough, otherwise it fires a new intent specific for this
     * action and the activity gets launched...
     * **/
    @Override
    public void onReceive (Context context, Intent intent) {
        mContext = context;
        int source = intent.getIntExtra(KEY_ACTION_SOURCE, -1);
        // Null when the extra is absent. The favorite path then does nothing, while share and
        // report still forward the null.
        Listing modifiedListing = (Listing) intent.getSerializableExtra("listing");
        int listingPosition = intent.getIntExtra("listing_position", -1);

        if (source != -1) {
            switch (source) {
                case ACTION_FAVORITE:
                    addRemoveFavorite(modifiedListing);
                    break;

                case ACTION_SHARED:
                    String sharedUrl = intent.getStringExtra(Intent.EXTRA_TEXT);
                    handleActionOnActivity(ACTION_SHARED, modifiedListing, listingPosition, sharedUrl);
                    break;

                case ACTION_REPORT:
                    handleActionOnActivity(ACTION_REPORT, modifiedListing, listingPosition, null);
                    break;

                case ACTION_DISCARD:
                    SingletonCommon.getInstance().setListingDiscarded(true);
                    Toast.makeText(mContext, mContext.getString(R.string.text_listing_dismissed), Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void hideLoading() {
        // Do nothing...
    }

    @Override
    public void showLoading() {
        // Do nothing...
    }

    @Override
    public void showFavorites(FavoritesResponse favoritesResponse) {
        // Do nothing...
    }

    @Override
    public boolean isListEmpty () {
        // Do nothing...
        return false;
    }

    @Override
    public void favoriteAdded() {
        Toast.makeText(mContext, mContext.getString(R.string.favorite_added), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void favoriteRemoved () {
        Toast.makeText(mContext, mContext.getString(R.string.favorite_removed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(Status status) {
        Toast.makeText(mContext, mContext.getString(R.string.no_connection_error_text), Toast.LENGTH_SHORT).show();
    }

    protected abstract void removeFavorite(Listing listing);
    protected abstract void addFavorite(Listing listing);

    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * Picks the direction from isFavorite, calls the subclass hook, then flips the flag on the
     * passed listing and stores it so the next tap sees the new state. Example: the first tap on a
     * non-favorite adds it and stores it as favorite. A second tap finds that stored copy marked
     * favorite and removes it, though the intent's listing still says not favorite.
     */
    private void addRemoveFavorite (Listing listing) {
        if (null != listing) {
            if (this.isFavorite(listing)) {
                removeFavorite(listing);
                listing.getPartnerListing().setIsFavorite(false);
                SingletonCommon.getInstance().setModifiedListingFromChromeTab(listing);
            } else {
                addFavorite(listing);
                listing.getPartnerListing().setIsFavorite(true);
                SingletonCommon.getInstance().setModifiedListingFromChromeTab(listing);
            }
        }
    }

    /**
     * Prefers the singleton's stored listing over the one passed in, whichever listing that is.
     * When nothing is stored yet, it stores the passed listing and reads that one's flag.
     */
    private boolean isFavorite(Listing listing) {
        Listing newListing = SingletonCommon.getInstance().getListingModifiedFromChromeTab();
        if (null == newListing) {
            SingletonCommon.getInstance().setModifiedListingFromChromeTab(listing);
        } else {
            listing = newListing;
        }

        return listing.getPartnerListing().isFavorite();
    }

    private void handleActionOnActivity(int action, Listing listing, int listingPosition, String sharedUrl) {
        Intent intent = new Intent(mContext.getApplicationContext(), ChromeTabActionsActivity.class);
        intent.putExtra(KEY_ACTION_SOURCE, action);
        intent.putExtra("listing", listing);
        intent.putExtra("listing_position", listingPosition);
        intent.putExtra(Intent.EXTRA_TEXT, sharedUrl);
        // Needed because the context comes from a broadcast receiver rather than an activity, and
        // Android refuses such a startActivity call without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

}
