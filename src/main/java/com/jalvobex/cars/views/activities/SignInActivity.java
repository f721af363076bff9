/*
 * Cars-app sign-in screen built on BaseSignInActivity: it names the welcome, others and listing
 * activity classes and returns no profile class. Its login and account presenters are created
 * lazily, each receiving this activity twice plus CarsApplication's components. createAccount
 * sends the inherited mUser to the account presenter and hides the keyboard. As a Google API
 * connection-failure listener, it turns a ConnectionResult into a Status and passes it to the base
 * error handling. onCreate and onActivityResult only call through to the base class.
 */
package com.jalvobex.cars.views.activities;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.jalvobex.cars.mvp.presenters.LoginPresenter;
import com.jalvobex.cars.mvp.presenters.UserAccountPresenter;
import com.jalvobex.cars.views.application.CarsApplication;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;
import com.jalvobex.mvp.presenters.BaseLoginPresenter;
import com.jalvobex.mvp.presenters.BaseUserAccountPresenter;
import com.jalvobex.views.activities.BaseSignInActivity;
import com.jalvobex.views.utils.TrackingUtils;
import com.jalvobex.views.utils.Utils;

/**
 * <p>
 * Class that represents the activity used for authentication.
 * </p>
 */
public class SignInActivity extends BaseSignInActivity implements GoogleApiClient.OnConnectionFailedListener{

    private static final int RC_SIGN_IN = 998;


    @Override
    protected Class getWelcomeActivityClass() {
        return WelcomeActivity.class;
    }

    @Override
    protected Class getProfileActivityClass() {
        // No profile screen exists in this app, so callers get null for the profile class.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class getOtherActivityClass() {
        return OthersActivity.class;
    }

    @Override
    protected Class getListingActivityClass() {
        return ListingResultsActivity.class;
    }

    @Override
    protected BaseLoginPresenter getLoginPresenter() {
        if (mLoginPresenter == null) {
            // Built once; later calls return the cached instance, which receives this activity in
            // both leading positions.
            mLoginPresenter = new LoginPresenter(this, this, CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mLoginPresenter;
    }

    @Override
    protected BaseUserAccountPresenter getAccountPresenter() {
        if (mAccountPresenter == null) {
            mAccountPresenter = new UserAccountPresenter(this, this, CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mAccountPresenter;
    }

    @Override
    protected void createAccount() {
        // Sends the inherited mUser as it is, since this method reads no form fields, and then
        // hides the soft keyboard.
        getAccountPresenter().createAccountRequest(mUser);
        Utils.hideSoftKeyboard(this);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The failure is wrapped in a Status with code 0 and the ConnectionResult's message, so it
        // goes through the same handleError path as other status errors.
        Status status = new Status();
        status.setCode(0);
        status.setMessage(connectionResult.getErrorMessage());
        super.handleError(status);
    }

    @Override
    public void trackResponseTiming(StatusResponseTiming statusTiming) {
        // Passes the timing to TrackingUtils with this activity as the context.
        TrackingUtils.trackTimingEvent(this, statusTiming);
    }
}
