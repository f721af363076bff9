/*
 * Provides shared error and success dialogs to activities that extend it. handleError first flags
 * a session error in preferences and replaces the status code with 100 when there is no network.
 * It then picks a dialog, a message and a tracking event by code, and getErrorMessageFromStatus
 * supplies most of the text. The generic alerts all go through showAlert, which keeps the shown
 * alert in the alert field and dismisses it before showing a new one. A token error status also
 * clears the stored user's credentials and writes the user response back through persistence.
 */
package com.jalvobex.views.activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.mobile.model.db.FilePersistence;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.views.R;
import com.jalvobex.views.application.BaseApplication;
import com.jalvobex.views.utils.PreferencesManager;
import com.jalvobex.views.utils.TrackingUtils;
import com.jalvobex.views.utils.Utils;

/**
 * Activity for handling the error and success responses, which
 * are common for the Activities of the app.
 */
public class ErrorHandlingActivity extends AppCompatActivity {

    /**
     * Most recent dialog created by showAlert. The update dialog uses its own local variable
     * instead, so later showAlert calls do not dismiss it.
     */
    protected AlertDialog alert;

    /**
     * FilePersistence instance. Used to serialize and deserialize the objects.
     */
    protected FilePersistence persistence = new FilePersistence(SingletonCommon.getInstance().getPathToPersist());

    /**
     * Shows a dialog for the response status and tracks the error.
     */
    public void handleError(Status status) {

        // The preferences singleton is initialised here before getInstance is read. The session
        // error flag is set for every status passed in, whatever its code.
        PreferencesManager.initializeInstance(this);
        //Stores the session error
        PreferencesManager.getInstance().setBoolean("transaction_session_error", true);
        // The status object is changed in place, so the caller also sees code 100 after an offline
        // failure.
        if (!Utils.isNetworkAvailable()) {
            // only if network is not available, will show this error message
            status.setCode(100);
        }

        // Codes 13 and 7 both track TIMEOUT_ERROR, told apart by the extra value 0 or 1. Codes 11
        // and 12 show untitled storage-limit messages instead of an error text.
        switch (status.getCode()) {
            case 0:
                showAlertDialogAcceptButton(getResources().getString(R.string.dialog_error_title), getErrorMessageFromStatus(status));
                TrackingUtils.trackEvent(this, "ERROR", "STATUS_ERROR", status.getMessage());
                break;
            // 3. Outdated version
            case 3:
                showAlertDialogUpdateAppError(status);
                TrackingUtils.trackEvent(this, "ERROR", "OUTDATED_VERSION_ERROR", null);
                break;
            // no connection
            case 100:
                showAlertDialogAcceptButton(getResources().getString(R.string.dialog_error_title), getErrorMessageFromStatus(status));
                TrackingUtils.trackEvent(this, "ERROR", "NO_CONNECTION_ERROR", status.getMessage());
                break;
            case 5:
                showAlertDialogAcceptButton(getResources().getString(R.string.dialog_error_title), getErrorMessageFromStatus(status));
                break;
            case 8:
                showAlertDialogAcceptButton(getResources().getString(R.string.dialog_error_title), getErrorMessageFromStatus(status));
                break;
            case 9:
                // Credentials are cleared before the dialog appears, so the stored user is already
                // signed out when the message is shown.
                deleteAuthToken();
                showAlertDialogAcceptButton(getResources().getString(R.string.dialog_error_title), getErrorMessageFromStatus(status));
                TrackingUtils.trackEvent(this, "ERROR", "TOKEN_ERROR", status.getMessage());
                break;
            case 10:
                showAlertDialogAcceptButton(getResources().getString(R.string.dialog_error_title), getErrorMessageFromStatus(status));
                TrackingUtils.trackEvent(this, "ERROR", "SERVER_ERROR", status.getMessage());
                break;
            case 13:
                showAlertDialogAcceptButton(getResources().getString(R.string.dialog_error_title), getErrorMessageFromStatus(status));
                TrackingUtils.trackEvent(this, "ERROR", "TIMEOUT_ERROR", status.getMessage(), 0L);
                break;
            case 11:
                showAlertDialogAcceptButton(null, getString(R.string.max_saved_searches_reached_message));

                TrackingUtils.trackEvent(this, "storage_interaction", "SEARCH",
                        "MAX_NUMBER_REACHED");
                break;
            case 12:
                showAlertDialogAcceptButton(null, getString(R.string.max_favorites_reached_message));

                TrackingUtils.trackEvent(this, "storage_interaction", "LISTING",
                        "MAX_NUMBER_REACHED");
                break;
            case 7:
                showAlertDialogAcceptButton(getResources().getString(R.string.dialog_error_title), getErrorMessageFromStatus(status));
                TrackingUtils.trackEvent(this, "ERROR", "TIMEOUT_ERROR", status.getMessage(), 1L);
                break;
            default:
                showAlertDialogAcceptButton(getResources().getString(R.string.dialog_error_title), getErrorMessageFromStatus(status));
                TrackingUtils.trackEvent(this, "ERROR", "SERVER_ERROR", status.getMessage());
                break;
        }

    }

    public void handleSuccess(Status status, String message) {
        // Only code 1 shows the caller's message; any other code shows the generic OK text. For
        // example, code 1 with "Saved" shows "Saved", while code 0 with "Saved" shows the generic
        // text.
        if (status.getCode() != 1) {
            showAlertDialogAcceptButton(getResources().getString(R.string.dialog_ok_title), getResources()
                    .getString(R.string.dialog_generic_ok_message_text));
        } else {
            showAlertDialogAcceptButton(getResources().getString(R.string.dialog_ok_title), message);
        }
    }

    /**
     * Get the Error Message from the Status.
     */
    protected String getErrorMessageFromStatus(Status response) {
        String errorMessage;

        // Codes with no case here, such as 3, 11, 12 and 13, get the generic error message. From
        // handleError, codes 3, 11 and 12 never reach this method, because they use their own
        // dialogs or strings.
        switch (response.getCode()) {
            case 9:
            case 10:
                errorMessage = getResources().getString(R.string.generic_error_message);
                break;
            case 1:
                errorMessage = getResources().getString(R.string.dialog_generic_ok_message_text);
                break;

            case 0:
            case 7:
                errorMessage = getResources().getString(R.string.maintenance_server_error);
                break;

            case 5:
                errorMessage = getResources().getString(R.string.dialog_forgot_password_email_not_exists);
                break;
            case 8:
                errorMessage = getResources().getString(R.string.error_incorrect_password);
                break;
            case 100:
                errorMessage = getResources().getString(R.string.no_connection_error_text);
                break;
            default:
                errorMessage = getResources().getString(R.string.generic_error_message);
        }

        return errorMessage;
    }

    protected void deleteAuthToken() {
        // Does nothing when no user is loaded. Otherwise it clears the token, email and alerts
        // flag, then stores the whole user response so the cleared state persists.
        if (SingletonCommon.getInstance().getUserResponse() != null
                && SingletonCommon.getInstance().getUserResponse().getUser() != null) {
            SingletonCommon.getInstance().getUserResponse().getUser().setAuthToken(null);

            SingletonCommon.getInstance().getUserResponse().getUser().setEmail(null);
            SingletonCommon.getInstance().getUserResponse().getUser().setAlertsEnabled(null);
            persistence.storeObject(SingletonCommon.getInstance().getUserResponse());

        }
    }

    protected void showAlertDialogAcceptButton(String title, String message) {
        showAlert(title, message, true);
    }

    protected void showAlertDialogAcceptButtonNotCancelable(String title, String message) {
        showAlert(title, message, false);
    }

    /**
     * cancelable only controls whether touching outside dismisses the dialog; the back key still
     * cancels it.
     */
    private void showAlert(String title, String message, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message).setPositiveButton(getResources().getString(R.string.dialog_accept_button_text),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // Nothing is shown while the activity is finishing, since its window is going away. Any
        // earlier alert from this method is closed first, so only one of them is on screen.
        if (!isFinishing()) {
            if (alert != null) {
                if (alert.isShowing()) {
                    alert.dismiss();
                }
            }
            alert = builder.create();
            alert.setCanceledOnTouchOutside(cancelable);
            alert.show();
        }
    }

    protected void showAlertDialogUpdateAppError(Status status) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // for building the alertdialog
        builder.setTitle(getResources().getString(R.string.dialog_update_error_title));
        builder.setMessage(getResources().getString(R.string.dialog_update_app_error_message))
                .setPositiveButton(getResources().getString(R.string.dialog_download_button_text),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Tries the store app's market URI first. It opens the web store
                                // page instead when no activity handles that scheme.
                                final String appPackageName = BaseApplication.PACKAGE_NAME;
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                                            + appPackageName)));
                                } catch (ActivityNotFoundException e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }

                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.dialog_not_now_button_text),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Declining the update also closes the current activity, not just
                                // the dialog.
                                dialog.cancel();
                                finish();
                            }
                        });

        final AlertDialog alert = builder.create();
        // Uses the same finishing check as showAlert. This dialog is held in a local variable, not
        // in the alert field.
        if (!isFinishing()) {
            alert.show();
        }

    }

}
