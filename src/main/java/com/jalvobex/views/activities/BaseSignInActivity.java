/*
 * Runs a two-step sign-in. First the email is checked against a pattern and sent to ask whether
 * the account exists; the answer reveals the password field along with either the login group or
 * the create group. Login and account creation both take the fields as typed, with the regular
 * user type. Creation goes through the subclass's createAccount, which reads mUser. A successful
 * login or creation ends with RESULT_OK for the caller. The forgot-password link sends the email
 * field to the login presenter, and the terms and privacy links open TermsActivity with the
 * account presenter's URLs.
 */
package com.jalvobex.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.common.User;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileUserType;
import com.jalvobex.mobile.model.rest.RestUtils;
import com.jalvobex.mvp.presenters.BaseLoginPresenter;
import com.jalvobex.mvp.presenters.BaseUserAccountPresenter;
import com.jalvobex.mvp.views.LoadDataView;
import com.jalvobex.mvp.views.LoginView;
import com.jalvobex.mvp.views.UserAccountView;
import com.jalvobex.views.R;
import com.jalvobex.views.utils.TrackingUtils;

/**
 * Signing in with email and password, creating an account, or asking for a new password. A
 * signed-in user returns to the screen that opened this one; a new account is greeted first.
 */
public abstract class BaseSignInActivity extends BaseActionBarActivity implements LoginView, UserAccountView, LoadDataView {

    protected BaseLoginPresenter mLoginPresenter;
    protected BaseUserAccountPresenter mAccountPresenter;
    /**
     * The user as typed, for the account to create.
     */
    protected User mUser;
    private EditText mEmailText;
    private EditText mPasswordText;

    protected abstract Class getWelcomeActivityClass();

    /**
     * The profile screen where a new user completes the required data; null when the app has none.
     */
    protected abstract Class getProfileActivityClass();

    protected abstract Class getOtherActivityClass();

    protected abstract Class getListingActivityClass();

    protected abstract BaseLoginPresenter getLoginPresenter();

    protected abstract BaseUserAccountPresenter getAccountPresenter();

    /**
     * Sends the account creation of mUser.
     */
    protected abstract void createAccount();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        setupActionBar();
        // Return values are not kept here; the click listeners and result callbacks use
        // mLoginPresenter and mAccountPresenter.
        getLoginPresenter();
        getAccountPresenter();
        mEmailText = (EditText) findViewById(R.id.edittext_signin_email);
        mPasswordText = (EditText) findViewById(R.id.edittext_signin_password);
        findViewById(R.id.button_signin_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = new User();
                user.setEmail(mEmailText.getText().toString());
                // An address that fails Patterns.EMAIL_ADDRESS is marked on the field and not
                // sent; for example, "name@" shows the error.
                if (Patterns.EMAIL_ADDRESS.matcher(user.getEmail()).matches()) {
                    mLoginPresenter.checkUserExistRequest(user);
                } else {
                    mEmailText.setError(getString(R.string.signin_email_invalid));
                }
            }
        });
        findViewById(R.id.button_signin_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoginPresenter.userLoginRequest(buildUser());
            }
        });
        findViewById(R.id.button_signin_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before createAccount because that method sends mUser rather than taking
                // an argument.
                mUser = buildUser();
                createAccount();
            }
        });
        findViewById(R.id.textview_signin_forgot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the field's text as typed; the answer arrives in forgotPasswordResult.
                mLoginPresenter.userForgotPasswordRequest(mEmailText.getText().toString());
            }
        });
        findViewById(R.id.textview_signin_terms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTerms(mAccountPresenter.getConditionsURL());
            }
        });
        findViewById(R.id.textview_signin_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTerms(mAccountPresenter.getPrivacyPolicyURL());
            }
        });
        TrackingUtils.trackScreen(this, "SIGN_IN");
    }

    private void openTerms(String url) {
        startActivity(new Intent(this, TermsActivity.class).putExtra("terms_url", url));
    }

    private User buildUser() {
        User user = new User();
        user.setEmail(mEmailText.getText().toString());
        user.setPassword(mPasswordText.getText().toString());
        // Each call builds a new user from the fields' current text, always of the regular type.
        user.setType(EnumMobileUserType.REGULAR);
        return user;
    }

    @Override
    public void loginResult(Status status) {
        // On an error, handleError is called and the activity stays open; otherwise the caller
        // receives RESULT_OK and this screen closes.
        if (RestUtils.responseWithError(status)) {
            handleError(status);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void accountCreatedResult(Status status) {
        Class nextActivity = getWelcomeActivityClass();
        // The welcome screen is the default. The profile screen replaces it only when the app has
        // one and the synced user lacks required data.
        if (getProfileActivityClass() != null
                && !mAccountPresenter.isRequiredProfileDataSatisfied(mAccountPresenter.getUserSync())) {
            nextActivity = getProfileActivityClass();
        }
        startActivity(new Intent(this, nextActivity));
        // Set before finish, so the opener receives RESULT_OK once this screen closes behind the
        // new one.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void accountUpdatedResult(Status status) {
    }

    @Override
    public void forgotPasswordResult(Status status) {
        handleSuccess(status, getString(R.string.signin_forgot_password_sent));
    }

    @Override
    public void logoutResult(Status status) {
    }

    /**
     * A known email goes on to logging in, an unknown one (code 5) to creating the account.
     */
    @Override
    public void checkUserExistResult(Status status) {
        boolean known = !RestUtils.responseWithError(status);
        // For example, an error with code 5 shows the create group and hides the login group. An
        // error with any other code is only reported and leaves the form as it was. A non-error
        // shows the login group.
        if (!known && status.getCode() != 5) {
            handleError(status);
            return;
        }
        // The password field becomes visible in both the login case and the create case.
        mPasswordText.setVisibility(View.VISIBLE);
        findViewById(R.id.layout_signin_login).setVisibility(known ? View.VISIBLE : View.GONE);
        findViewById(R.id.layout_signin_create).setVisibility(known ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showLoading() {
        findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
    }

    @Override
    public void showError(Status status) {
        handleError(status);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
