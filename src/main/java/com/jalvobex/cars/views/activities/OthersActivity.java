/*
 * Cars-app version of the "Others" screen: it gives BaseOthersActivity the activity classes to
 * open (settings, feedback, about, sign-in and change password) and the presenters it works with.
 * Each presenter getter builds its presenter on the first call from CarsApplication's base and app
 * components, stores it in the inherited field and returns that same instance afterwards. Several
 * callbacks from the presenters do nothing here. There is no profile screen: getProfileActivity
 * returns null and navigateToProfile is empty.
 */
package com.jalvobex.cars.views.activities;

import com.jalvobex.cars.mvp.presenters.ConfigurationPresenter;
import com.jalvobex.cars.mvp.presenters.LoginPresenter;
import com.jalvobex.cars.mvp.presenters.UserAccountPresenter;
import com.jalvobex.cars.views.application.CarsApplication;
import com.jalvobex.mobile.model.entities.v4.common.Country;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.common.response.StatusResponseTiming;
import com.jalvobex.mvp.presenters.BaseConfigurationPresenter;
import com.jalvobex.mvp.presenters.BaseLoginPresenter;
import com.jalvobex.mvp.presenters.BaseUserAccountPresenter;
import com.jalvobex.views.activities.BaseOthersActivity;

import java.util.ArrayList;

/**
 * <p>
 * Class that represents the activity with the "Others" options.
 * See {@link BaseOthersActivity} for details.
 * </p>
 */
public class OthersActivity extends BaseOthersActivity {

    @Override
    protected Class getSettingsActivity() {
        return SettingsActivity.class;
    }

    @Override
    protected Class getFeedbackActivity() {
        return FeedbackActivity.class;
    }

    @Override
    protected Class getAboutActivity() {
        return AboutActivity.class;
    }

    @Override
    protected Class getSignInActivity() {
        return SignInActivity.class;
    }

    @Override
    protected Class getChangePasswordActivity() {
        return ChangePasswordActivity.class;
    }

    @Override
    protected void performNextActionAfterLogoffIfNeeded() {
        // No actions needed
    }

    @Override
    protected BaseConfigurationPresenter getConfigurationPresenter() {
        // Built only when the inherited field is still empty, so every later call shares one
        // presenter and whatever state it holds.
        if (mConfigurationPresenter == null) {
            mConfigurationPresenter = new ConfigurationPresenter(this, CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mConfigurationPresenter;
    }

    @Override
    protected BaseLoginPresenter getLoginPresenter() {
        if (mLoginPresenter == null) {
            // Passes null as the second constructor argument, where SignInActivity passes this
            // activity in the same position.
            mLoginPresenter = new LoginPresenter(this, null, CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mLoginPresenter;
    }

    @Override
    protected BaseUserAccountPresenter getAccountPresenter() {
        if (mAccountPresenter == null) {
            // Same lazy pattern as the login presenter, again with null as the second argument.
            mAccountPresenter = new UserAccountPresenter(this, null, CarsApplication.getBaseComponent(this),
                    CarsApplication.getComponent(this));
        }
        return mAccountPresenter;
    }

    @Override
    public void trackResponseTiming(StatusResponseTiming statusTiming) {
        // No actions needed
    }

    @Override
    public void onConfigurationReceived() {
        // No actions needed
    }

    @Override
    public void onCountriesReceived(ArrayList<Country> allCountry) {
        // No actions needed
    }

    @Override
    protected void navigateToProfile() {
        // No actions needed, there is no profile activity
    }

    @Override
    protected Class getProfileActivity() {
        // No profile screen exists in this app, so any code asking for the profile class gets null
        // here.
        return null;
    }

    @Override
    protected void performSignIn() {
        // Sign-in is not done on this screen; it only calls the base class's navigateToSignIn.
        navigateToSignIn();
    }

    @Override
    public void accountUpdatedResult(Status status) {
        // No actions needed
    }

    @Override
    public void accountCreatedResult(Status status) {
        // No actions needed
    }

}
