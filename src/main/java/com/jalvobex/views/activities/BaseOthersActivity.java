/*
 * Screen behind the menu's more entry, linking to the settings, feedback, about, change password
 * and sign-in screens and offering profile and sign-out. Which screens these are comes from the
 * subclass, and the fixed options open their class with a plain start. The account options follow
 * the sign-in state and are recomputed on resume and after each sign-in or sign-out answer, so a
 * state changed elsewhere shows here. Sign-out goes through the login presenter set up in
 * BaseMenuActivity, and its answer calls performNextActionAfterLogoffIfNeeded after the options
 * are refreshed.
 */
package com.jalvobex.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvobex.mobile.model.entities.v4.common.GATrackingEvent;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mvp.presenters.BaseUserAccountPresenter;
import com.jalvobex.mvp.views.LoginView;
import com.jalvobex.mvp.views.SettingsView;
import com.jalvobex.mvp.views.UserAccountView;
import com.jalvobex.views.R;
import com.jalvobex.views.utils.OpenApplication;
import com.jalvobex.views.utils.TrackingUtils;

/**
 * The "more" entry of the menu: signing in or out, the profile, the password, the settings, the
 * feedback and about screens.
 */
public abstract class BaseOthersActivity extends BaseMenuActivity implements SettingsView, LoginView, UserAccountView {

    protected BaseUserAccountPresenter mAccountPresenter;

    protected abstract Class getSettingsActivity();

    protected abstract Class getFeedbackActivity();

    protected abstract Class getAboutActivity();

    protected abstract Class getSignInActivity();

    protected abstract Class getChangePasswordActivity();

    /**
     * The profile screen; null when the app has none, and the option is then hidden.
     */
    protected abstract Class getProfileActivity();

    protected abstract BaseUserAccountPresenter getAccountPresenter();

    protected abstract void performNextActionAfterLogoffIfNeeded();

    protected abstract void navigateToProfile();

    protected abstract void performSignIn();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others);
        setupActionBar();
        // Taken from the subclass once per creation.
        mAccountPresenter = getAccountPresenter();
        // The classes are read once here, so each option keeps the class it had when onCreate ran.
        setOptionClickListener(R.id.textview_others_settings, getSettingsActivity());
        setOptionClickListener(R.id.textview_others_feedback, getFeedbackActivity());
        setOptionClickListener(R.id.textview_others_about, getAboutActivity());
        setOptionClickListener(R.id.textview_others_changepassword, getChangePasswordActivity());
        findViewById(R.id.textview_others_signin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSignIn();
            }
        });
        findViewById(R.id.textview_others_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToProfile();
            }
        });
        findViewById(R.id.textview_others_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer arrives in logoutResult.
                mLoginPresenter.userLogoutRequest();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sign-in may have happened on another screen, so visibility is recomputed each time this
        // screen returns.
        showUserOptions();
    }

    protected void navigateToSignIn() {
        // A plain start, not for a result; loginResult or onResume brings the options up to date.
        startActivity(new Intent(this, getSignInActivity()));
    }

    /**
     * Opens a link of the services list in the browser and tracks its click event, if any.
     */
    public void openExtraServiceLink(String url, GATrackingEvent clickEvent) {
        OpenApplication.openURLInBrowser(this, url);
        // Tracked only when the link comes with an event; the browser opens either way.
        if (clickEvent != null) {
            TrackingUtils.trackEvent(this, clickEvent.getCategory(), clickEvent.getAction(), clickEvent.getLabel(),
                    clickEvent.getValue());
        }
    }

    @Override
    public void loginResult(Status status) {
        showUserOptions();
    }

    @Override
    public void logoutResult(Status status) {
        showUserOptions();
        // Called after the options already show the guest state.
        performNextActionAfterLogoffIfNeeded();
    }

    @Override
    public void checkUserExistResult(Status status) {
    }

    @Override
    public void forgotPasswordResult(Status status) {
    }

    /**
     * Signing in is offered to a guest; the account options to a signed-in user.
     */
    private void showUserOptions() {
        boolean logged = mLoginPresenter.isUserLogged();
        findViewById(R.id.textview_others_signin).setVisibility(logged ? View.GONE : View.VISIBLE);
        findViewById(R.id.textview_others_logout).setVisibility(logged ? View.VISIBLE : View.GONE);
        findViewById(R.id.textview_others_changepassword).setVisibility(logged ? View.VISIBLE : View.GONE);
        // The profile option also needs a profile screen from the subclass.
        findViewById(R.id.textview_others_profile).setVisibility(logged && getProfileActivity() != null
                ? View.VISIBLE : View.GONE);
    }

    private void setOptionClickListener(int viewId, final Class activity) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BaseOthersActivity.this, activity));
            }
        });
    }
}
