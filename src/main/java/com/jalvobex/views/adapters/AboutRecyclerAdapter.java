/*
 * Builds an about screen with one header row followed by one row per app in the list. Each app row
 * shows a logo, title, description and listing count, plus buttons to open or download the app or
 * to visit its web page. getItemViewType and getItemCount reserve position 0 for the header, so
 * app rows read the list at position minus one. Each setter picks its content by comparing the
 * app's application ID with the package name constants, with a shared fallback for any ID that
 * matches none of the first three. Button clicks go through OpenApplication and report a tracking
 * event named after the last segment of the package name.
 */
package com.jalvobex.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvobex.mobile.model.entities.v4.common.AppToShow;
import com.jalvobex.views.R;
import com.jalvobex.views.adapters.viewholders.AboutViewHolder;
import com.jalvobex.views.utils.OpenApplication;
import com.jalvobex.views.utils.TrackingUtils;

import java.util.List;

public class AboutRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package names compared exactly against getApplicationID(). The first three each select their
     * own logo, title and description, and any other ID, known or not, gets the rental resources.
     */
    private static final String HOMES_PACKAGE_NAME = "com.jalvobex.homes";
    private static final String JOBS_PACKAGE_NAME = "com.jalvobex.jobs";
    private static final String CAR_PACKAGE_NAME = "com.jalvobex.cars";
    private static final String RENTAL_PACKAGE_NAME = "com.jalvobex.aparments";

    /**
     * View types returned by getItemViewType; only position 0 is TYPE_HEADER.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private Context mContext;
    private List<AppToShow> mJalvobexApps;
    /**
     * Substituted into the homes and jobs description strings only.
     */
    private String mCurrentCountryName;

    public AboutRecyclerAdapter(List<AppToShow> apps, Context context, String currentCountryName) {
        mJalvobexApps = apps;
        mContext = context;
        mCurrentCountryName = currentCountryName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header rows get a HeaderViewHolder and all others an AboutViewHolder; onBindViewHolder
        // binds only the latter, so the header keeps the content it was inflated with.
        if (viewType == TYPE_HEADER) {
            View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_about_header, parent, false);
            return new HeaderViewHolder(header);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_about_jalvobex_app, parent, false);
            return new AboutViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AboutViewHolder) {
            AboutViewHolder aboutItemHolder = (AboutViewHolder) holder;
            // Position 0 is the header, so app items are shifted by one
            AppToShow app = mJalvobexApps.get(position - 1);

            setAppLogo(aboutItemHolder, app);
            setAppTitle(aboutItemHolder, app);
            setAppDescription(aboutItemHolder, app);
            setTotalNumberOfListings(aboutItemHolder, app);
            setDownloadButtonListener(aboutItemHolder, app);
            setVisitWebPageListener(aboutItemHolder, app);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the app count for the header row, so three apps give four rows and an
        // empty list still shows the header.
        return mJalvobexApps.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    /**
     * Homes, jobs and cars IDs each get their own drawable; every other ID falls through to the
     * rent drawable.
     */
    private void setAppLogo(AboutViewHolder aboutItemHolder, AppToShow appToShow) {
        if (isHomesApp(appToShow.getApplicationID())) {
            aboutItemHolder.mAppLogo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_about_homes));
        } else if (isJobsApp(appToShow.getApplicationID())){
            aboutItemHolder.mAppLogo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_about_jobs));
        } else if(isCarsApp(appToShow.getApplicationID())) {
            aboutItemHolder.mAppLogo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_about_cars));
        } else {
            aboutItemHolder.mAppLogo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_about_rent));
        }
    }

    private void setAppTitle(AboutViewHolder aboutViewHolder, AppToShow appToShow) {
        if (isHomesApp(appToShow.getApplicationID())) {
            aboutViewHolder.mAppTitle.setText(mContext.getString(R.string.about_homes_title));
        } else if (isJobsApp(appToShow.getApplicationID())) {
            aboutViewHolder.mAppTitle.setText(mContext.getString(R.string.about_jobs_title));
        } else if(isCarsApp(appToShow.getApplicationID())) {
            aboutViewHolder.mAppTitle.setText(mContext.getString(R.string.about_cars_title));
        } else {
            aboutViewHolder.mAppTitle.setText(mContext.getString(R.string.about_vacation_rental_title));
        }
    }

    /**
     * Only homes and jobs pass mCurrentCountryName into String.format; cars and the fallback use
     * their strings as they are.
     */
    private void setAppDescription(AboutViewHolder aboutViewHolder, AppToShow appToShow) {
        String appDescription = null;
        if (isHomesApp(appToShow.getApplicationID())) {
            appDescription = String.format(mContext.getString(R.string.about_homes_app_description),  mCurrentCountryName);
        } else if (isJobsApp(appToShow.getApplicationID())) {
            appDescription = String.format(mContext.getString(R.string.about_jobs_app_description), mCurrentCountryName);
        } else if (isCarsApp(appToShow.getApplicationID())) {
            appDescription = mContext.getString(R.string.about_cars_app_description);
        } else {
            appDescription = mContext.getString(R.string.about_vacation_rental_description);
        }
        aboutViewHolder.mAppDescription.setText(appDescription);
    }

    private void setTotalNumberOfListings(AboutViewHolder aboutViewHolder, AppToShow appToShow) {
        // The format string receives the listing total as its single argument.
        String totalNumberOfResults = String.format(mContext.getString(R.string.about_total_listings), appToShow.getTotalListings());
        aboutViewHolder.mTotalNumberOfResults.setText(totalNumberOfResults);
    }

    private void setDownloadButtonListener(AboutViewHolder aboutViewHolder, AppToShow appToShow) {
        // Unpublished apps hide the button. Published ones show it, labelled open or download
        // depending on whether a launch intent exists.
        if (!appToShow.getAppPublished()) {
            aboutViewHolder.mDownLoadOpenButton.setVisibility(View.GONE);
        } else {
            aboutViewHolder.mDownLoadOpenButton.setVisibility(View.VISIBLE);

            // The label reflects installation state at bind time, while the click handler checks
            // again when the button is pressed.
            if (isAppInstalled(appToShow.getApplicationID())) {
                aboutViewHolder.mDownLoadOpenButton.setText(mContext.getString(R.string.about_open_app));
            } else {
                aboutViewHolder.mDownLoadOpenButton.setText(mContext.getString(R.string.about_download_app));
            }

            setOpenDownloadOnClickListener(aboutViewHolder, appToShow);
        }
    }

    private void setOpenDownloadOnClickListener(AboutViewHolder aboutViewHolder, final AppToShow appToShow) {
        aboutViewHolder.mDownLoadOpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A NameNotFoundException from openAppIfInstalled switches to the store entry and
                // records DOWNLOAD_APP_ instead of OPEN_APP_, e.g. DOWNLOAD_APP_CARS for the cars
                // package.
                try {
                    OpenApplication.openAppIfInstalled(mContext, appToShow.getApplicationID());
                    trackAboutOpenEvent("OPEN_APP_" + getAppNameFromPackage(appToShow.getApplicationID()));
                } catch (PackageManager.NameNotFoundException e) {
                    OpenApplication.openGooglePlayEntry(mContext, appToShow.getApplicationID());
                    trackAboutOpenEvent("DOWNLOAD_APP_" + getAppNameFromPackage(appToShow.getApplicationID()));
                }
            }
        });
    }

    private void trackAboutOpenEvent(String event) {
        // mContext must be an Activity here because it is cast. Every event shares the same first
        // two string arguments and differs only in the passed name.
        TrackingUtils.trackEvent((Activity) mContext,
                "ENGAGEMENT",
                "ABOUT_JALVOBEX",
                event);
    }

    private String getAppNameFromPackage(String packageName) {
        // Uppercases the name and keeps the part after the last dot, e.g. "com.jalvobex.jobs" gives
        // "JOBS" and the event "OPEN_APP_JOBS". The index is taken from the original string, which
        // matches because uppercasing ASCII names keeps their length.
        return packageName.toUpperCase().substring(packageName.lastIndexOf('.') + 1);
    }

    private void setVisitWebPageListener(AboutViewHolder aboutViewHolder, final AppToShow appToShow) {
        aboutViewHolder.mVisitWebsiteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking name comes from the package segment, so visiting the jobs site
                // records OPEN_WEBMOBILE_JOBS.
                OpenApplication.openURLInBrowser(mContext, appToShow.getWebLink());
                trackAboutOpenEvent("OPEN_WEBMOBILE_" + getAppNameFromPackage(appToShow.getApplicationID()));
            }
        });
    }

    private boolean isHomesApp(String appID) {
        return appID.equals(HOMES_PACKAGE_NAME);
    }

    private boolean isJobsApp(String appID) {
        return appID.equals(JOBS_PACKAGE_NAME);
    }

    private boolean isCarsApp(String appID) {
        return appID.equals(CAR_PACKAGE_NAME);
    }

    private boolean isFlatRentalApp(String appID) {
        return appID.equals(RENTAL_PACKAGE_NAME);
    }

    /**
     * An app counts as installed when the package manager returns a launch intent for it, so an
     * installed package with no launcher entry counts as not installed.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = mContext.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        return (intent != null);
    }
    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * Holds the header's description text view, which this adapter never writes to.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView txtTitleHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.txtTitleHeader = (TextView) itemView.findViewById(R.id.jalvobex_description);
        }
    }

}
