/*
 * Runs a share or report action for one listing passed in its launch intent, then closes itself.
 * onCreate reads the listing, its optional list position and the action code from the extras, then
 * branches once. Sharing stores the subject text and asks UtilsDeeplink to shorten the listing's
 * share URL. The send chooser is built when this activity receives the shortenUrlFinished
 * callback. Reporting shows a radio-button dialog; the chosen child index maps both to a report
 * type, sent through a lazily created presenter, and to a tracking action name.
 */
package com.jalvobex.views.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.enums.EnumReportListingType;
import com.jalvobex.mvp.presenters.BaseReportListingPresenter;
import com.jalvobex.views.R;
import com.jalvobex.views.application.BaseApplication;
import com.jalvobex.views.listeners.ShortenUrlListener;
import com.jalvobex.views.receivers.BaseCustomTabsActionReceiver;
import com.jalvobex.views.utils.TrackingUtils;
import com.jalvobex.views.utils.UtilsDeeplink;

/**
 * Invisible helper activity driven by the "com.jalvobex.ACTION_SOURCE" extra. A value of 2 shares
 * the listing and 3 opens the report dialog. Any other value, including the 0 a missing extra
 * yields, does nothing.
 */
public class ChromeTabActionsActivity extends AppCompatActivity implements ShortenUrlListener {

    /**
     * Child indexes of the radio buttons in the report dialog layout. The dialog reads the checked
     * button's index, so these values must follow the order of the buttons in that layout.
     */
    private static final int LINK_BROKEN_RB = 0;
    private static final int CANT_CONTACT_RB = 1;
    private static final int AD_NOT_AVAILABLE_RB = 2;
    private static final int INVALID_CONTENT_RB = 3;
    private static final int REMOVE_ADD_FROM_JALVOBEX_RB = 4;
    private static final int FRAUD = 5;

    /**
     * Listing read from the intent. Both the share and the report paths dereference its partner
     * listing, so they rely on this being set.
     */
    private Listing mListing;
    private BaseReportListingPresenter mReportListingPresenter;
    /**
     * Position of the listing in the list it came from, or -1 when the extra is absent. It is only
     * used in the report tracking label.
     */
    private int mPosition;
    private int mAction;
    /**
     * Subject text for the share intent. shareListing sets it before shortening starts, and
     * shortenUrlFinished reads it later.
     */
    private String mMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without extras every field keeps its default, so mAction stays 0 and the switch below
        // takes the default branch.
        if (getIntent().getExtras() != null) {
            mListing = (Listing) getIntent().getExtras().getSerializable("listing");
            mPosition = getIntent().getExtras().getInt("listing_position", -1);
            mAction = getIntent().getExtras().getInt("com.jalvobex.ACTION_SOURCE");
        }

        switch (mAction) {
            // share action
            case BaseCustomTabsActionReceiver.ACTION_SHARED:
                // The activity finishes right after requesting the shortened URL. The chooser is
                // started later from shortenUrlFinished, not here.
                shareListing(getIntent().getExtras().getString(Intent.EXTRA_TEXT));
                this.finish();
                break;
            // report action
            case BaseCustomTabsActionReceiver.ACTION_REPORT:
                // There is no finish here: the dialog's send, cancel and outside-touch paths each
                // end the activity through onBackPressed once the user decides.
                showReportListingDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Creates the presenter on first use only, so the share path never builds one.
     */
    protected BaseReportListingPresenter getReportListingPresenter() {
        if (mReportListingPresenter == null) {
            mReportListingPresenter = new BaseReportListingPresenter(BaseApplication.getBaseComponent(this));
        }
        return mReportListingPresenter;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void shortenUrlStarted() {
        // Not implemented
    }

    @Override
    public void shortenUrlFinished(String shortUrl) {
        // An empty result from the shortener falls back to the listing's full share URL, so the
        // user can still share a working link.
        if (shortUrl.equals("")) {
            shortUrl = mListing.getPartnerListing().getShareURL();
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, mMessage);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shortUrl);
        // The chooser and the share tracking event are both skipped when no installed app handles
        // ACTION_SEND with text/plain.
        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_item_title)));
            trackListingShared();
        }
    }

    /**
     * mListing must already be set. The shortener reports back through this activity's
     * ShortenUrlListener methods, which finish the share.
     */
    public void shareListing(String message) {
        mMessage = message;
        UtilsDeeplink.shortenUrl(mListing.getPartnerListing().getShareURL(), this);
    }

    private void showReportListingDialog() {
        View reportListingView = getLayoutInflater().inflate(R.layout.dialog_report_listing, null);
        final RadioGroup radioGroup = (RadioGroup) reportListingView.findViewById(R.id.report_options_radio_group);
        RadioButton removeAdFromJalvobex = radioGroup.findViewById(R.id.remove_add_from_jalvobex_radio_button);
        // The remove option's label gets the app name inserted into its format string. The null
        // check keeps layouts without that button working.
        if (removeAdFromJalvobex != null) {
            removeAdFromJalvobex.setText(String.format(getResources().getString(R.string.remove_ad_from_mitual_radio_button_generic), getResources().getString(R.string.app_name)));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.report_listing_dialog_title))
                .setPositiveButton(getString(R.string.send_dialog_button).toUpperCase(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Converts the checked button id to its child index. For example, the
                        // third button gives index 2, which maps to LISTING_NOT_AVAILABLE for the
                        // presenter and to AD_NOT_AVAILABLE for tracking.
                        int selectedId = radioGroup.getCheckedRadioButtonId();
                        View radioButton = radioGroup.findViewById(selectedId);
                        int position = radioGroup.indexOfChild(radioButton);
                        getReportListingPresenter().reportListingRequest(getEnumReportListingTypeFromRadioButton(position), mListing);
                        trackListingReported(getActionFromRadioButton(position),
                                buildLabelForReportingListing(mListing, mPosition));

                        dialog.dismiss();
                        // The result is set before onBackPressed closes the activity, so the
                        // caller receives it.
                        setResult(RESULT_OK);
                        onBackPressed();
                    }
                })
                .setNegativeButton(getString(R.string.cancel_button).toUpperCase(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setResult(RESULT_CANCELED);
                        onBackPressed();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        setResult(RESULT_CANCELED);
                        onBackPressed();
                    }
                });
        builder.setView(reportListingView);

        final AlertDialog reportDialog = builder.create();
        reportDialog.show();
        reportDialog.setCanceledOnTouchOutside(true);
        // The positive button exists only after show(), so it is disabled after that call. It
        // stays disabled until the first radio check change, so a report cannot be sent before an
        // option is chosen.
        reportDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                reportDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            }
        });
    }

    private void trackListingReported(String action, String label) {
        TrackingUtils.trackEvent(this, "report_listing", action, label);
    }

    /**
     * Build label for report listings
     */
    private String buildLabelForReportingListing(Listing listing, int position) {
        // Fields are joined with "|": client name, listing id, listing URL, then the position when
        // it is known. For example, position 4 appends a final "|4", while -1 leaves only three
        // fields.
        StringBuilder label = new StringBuilder();
        label.append(listing.getPartnerListing().getClientName());
        label.append("|");
        label.append(listing.getPartnerListing().getId());
        label.append("|");
        label.append(listing.getPartnerListing().getListingURL());

        // add position only when it is known (-1 means unknown)
        if (position != -1) {
            label.append("|");
            label.append(position);
        }

        return label.toString();
    }

    /**
     * Get enum type of selected option in report listing
     *
     * @param position selected option based in the positions in list
     */
    private EnumReportListingType getEnumReportListingTypeFromRadioButton(int position) {
        // The index comes from the radio group's child order. Any index outside 0 to 5 falls
        // through to null.
        switch (position) {
            case LINK_BROKEN_RB: {
                return EnumReportListingType.LINK_BROKEN;
            }
            case CANT_CONTACT_RB: {
                return EnumReportListingType.CANNOT_CONTACT;
            }
            case AD_NOT_AVAILABLE_RB: {
                return EnumReportListingType.LISTING_NOT_AVAILABLE;
            }
            case INVALID_CONTENT_RB: {
                return EnumReportListingType.INVALID_CONTENT;
            }
            case REMOVE_ADD_FROM_JALVOBEX_RB: {
                return EnumReportListingType.REMOVE_LISTING;
            }
            case FRAUD: {
                return EnumReportListingType.FRAUD;
            }
        }
        return null;
    }

    /**
     * Send tracking of 'Share listing' event
     */
    private void trackListingShared() {
        TrackingUtils.trackEvent(this, "ENGAGEMENT", "SHARE_LISTING", "FROM_SHARE_BUTTON");
    }

    /**
     * Mirrors the enum mapping above, giving the action names used for tracking. Indexes outside 0
     * to 5 give null.
     */
    private String getActionFromRadioButton(int position) {
        switch (position) {
            case LINK_BROKEN_RB: {
                return "LINK_BROKEN";
            }
            case CANT_CONTACT_RB: {
                return "CANT_CONTACT_OWNER";
            }
            case AD_NOT_AVAILABLE_RB: {
                return "AD_NOT_AVAILABLE";
            }
            case INVALID_CONTENT_RB: {
                return "INVALID_CONTENT";
            }
            case REMOVE_ADD_FROM_JALVOBEX_RB: {
                return "REMOVE_AD_FROM_JALVOBEX";
            }
            case FRAUD: {
                return "FRAUD";
            }
        }
        return null;
    }
}
