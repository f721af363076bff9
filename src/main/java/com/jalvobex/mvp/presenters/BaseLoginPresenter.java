package com.jalvobex.mvp.presenters;

import android.content.Context;

import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.domain.common.user.UserUseCaseController;
import com.jalvobex.mobile.model.entities.v4.common.User;
import com.jalvobex.mobile.model.entities.v4.common.request.UserRequest;
import com.jalvobex.mobile.model.entities.v4.common.response.UserResponse;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileUserAction;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileUserType;
import com.jalvobex.mobile.model.entities.v4.jobs.Candidate;
import com.jalvobex.mobile.model.entities.v4.jobs.Publisher;
import com.jalvobex.mobile.model.rest.RestUtils;
import com.jalvobex.mvp.views.LoadDataView;
import com.jalvobex.mvp.views.LoginView;
import com.jalvobex.views.application.BaseApplication;
import com.jalvobex.views.utils.Utils;

import javax.inject.Inject;

/**
 * Each request subscribes to the bus first, and receivedUserResponse unsubscribes on the first
 * response, so one response is handled per request.
 */
public abstract class BaseLoginPresenter extends Presenter {

    // View where login action is performed
    protected LoginView mLoginView;

    // View to notify about loading when an already logged user needs to be
    // recovered
    protected LoadDataView mLoadDataView;

    /**
     * Use case processor
     */
    @Inject
    public UserUseCaseController mUserUseCase;


    /**
     * Contructor in origin scenarios
     *
     * @param loginView       to return the results to the origin view
     * @param loadDataView    to show when login is checking
     * @param domainComponent
     */
    public BaseLoginPresenter(LoginView loginView, LoadDataView loadDataView, BaseDomainComponent domainComponent) {
        this.mLoginView = loginView;
        this.mLoadDataView = loadDataView;
        dependencyDomainInjection(domainComponent);
    }

    /**
     * Contructor in destination scenarios
     *
     * @param domainComponent
     */
    public BaseLoginPresenter(BaseDomainComponent domainComponent) {
        // mLoadDataView is also left null here. Without a login view, receivedUserResponse returns
        // right after unsubscribing, so responses are dropped.
        this.mLoginView = null;
        dependencyDomainInjection(domainComponent);
    }


    /**
     * Dependency injection through the domain component
     *
     * @param component
     */
    private void dependencyDomainInjection(BaseDomainComponent component) {
        component.inject(this);
    }

    /**
     * Get context from login view
     *
     * @return
     */
    @Override
    protected Context getContext() {
        Context context = BaseApplication.getAppContext();
        if (this.mLoginView != null) {
            context = this.mLoginView.getContext();
        }
        return context;
    }

    /**
     * Method to check if user exist request
     */
    public void checkUserExistRequest(User user) {
        // We register to receive the response
        register();
        // Subscribing must come before the request, or a fast response could be missed.
        UserRequest userRequest = buildUserRequest(user, EnumMobileUserAction.CHECK_USER);
        mUserUseCase.requestUser(userRequest);
    }

    /**
     * Method to request the user login
     */
    public void userLoginRequest(User user) {
        // We register to receive the response
        register();

        mLoadDataView.showLoading();

        UserRequest userRequest = buildUserRequest(user, EnumMobileUserAction.LOGIN);
        mUserUseCase.requestUser(userRequest);
    }

    /**
     * Method to switch user profile request
     */
    public void switchProfile(EnumMobileUserType userType, User user) {
        // We register to receive the response
        register();

        mLoadDataView.showLoading();

        User userForSwitch;

        // Any type other than CANDIDATE is built as a Publisher. Only the id and type are copied,
        // and no password is set, so nothing is encrypted.
        if (userType == EnumMobileUserType.CANDIDATE) {
            userForSwitch = new Candidate();
        } else {
            userForSwitch = new Publisher();
        }

        userForSwitch.setUserID(user.getUserID());
        userForSwitch.setType(userType);

        UserRequest userRequest = buildUserRequest(userForSwitch, EnumMobileUserAction.SWITCH_PROFILE);
        mUserUseCase.requestUser(userRequest);
    }

    /**
     * Method to request an user forgot password
     *
     * @param email
     */
    public void userForgotPasswordRequest(String email) {
        // We register to receive the response
        register();
        // We build the request and we send it
        UserRequest userRequest = buildForgotPasswordRequest(email);
        mUserUseCase.requestUser(userRequest);
    }

    /**
     * Method to request the logout to the server
     */
    public void userLogoutRequest() {
        // We register to receive the response
        register();

        if(this.mLoadDataView != null) {
            mLoadDataView.showLoading();
        }

        UserRequest userRequest = buildLogoutRequest();
        mUserUseCase.requestUser(userRequest);
    }

    /**
     * Method to check if notifications are enanbled
     *
     * @return
     */
    public boolean getUserNotificationsEnabled() {
        return mUserUseCase.getUserNotificationsEnabled();
    }

    /**
     * Method to receive the user response
     *
     * @param userResponse
     */
    public void receivedUserResponse(UserResponse userResponse) {
        // We immediately unregister from the bus
        unregister();

        // Unsubscribing happens before this check, so later responses are not received even when
        // there is no view.
        if (mLoginView == null)
            return;

        if (mLoadDataView != null) {
            mLoadDataView.hideLoading();
        }

        // CHECK_USER errors skip error handling and reach checkUserExistResult, so the view sees
        // the status either way.
        if (RestUtils.responseWithError(userResponse.getStatus()) && userResponse.getAction() != EnumMobileUserAction.CHECK_USER) {
            this.handleResponseWithError(userResponse);
        } else {
            // A response with no action is reported as a login result.
            if (userResponse.getAction() == null) {
                mLoginView.loginResult(userResponse.getStatus());
            } else {
                switch (userResponse.getAction()) {
                    case LOGIN:
                        mLoginView.loginResult(userResponse.getStatus());
                        break;
                    case LOGOUT:
                        // Auth data is cleared before the view learns of the logout.
                        mUserUseCase.clearUserAuthData();
                        mLoginView.logoutResult(userResponse.getStatus());
                        break;
                    case CHECK_USER:
                        mLoginView.checkUserExistResult(userResponse.getStatus());
                        break;
                    case FORGOT_PASSWORD:
                        mLoginView.forgotPasswordResult(userResponse.getStatus());
                        break;
                    case SWITCH_PROFILE:
                        mLoginView.loginResult(userResponse.getStatus());
                        break;
                }
            }

            // Response timing is tracked only on this non-error path.
            if (mLoginView != null && userResponse != null && userResponse.getStatus() != null) {
                mLoginView.trackResponseTiming(userResponse.getStatus().getResponseTimingMillis());
            }
        }
    }

    protected void handleResponseWithError(UserResponse userResponse) {
        // When receive a wrong login response we have to clear auth data!
        if (userResponse.getAction() == EnumMobileUserAction.LOGIN) {
            mUserUseCase.clearUserAuthData();
            if (mLoginView != null)
                mLoginView.loginResult(userResponse.getStatus());
        } else {
            if (mLoadDataView != null)
                mLoadDataView.showError(userResponse.getStatus());
        }
    }

    protected abstract ConfigurationUseCaseController getConfigurationController();

    /**
     * Method to get the user when data will be returned synchronously
     *
     * @return the cached user, or null when no user response is cached yet
     */
    public User getUserSync() {
        UserResponse userResponse = mUserUseCase.getUserResponseSync();
        return userResponse != null ? userResponse.getUser() : null;
    }

    /**
     * Method to check if there is an user logged
     *
     * @return
     */
    public boolean isUserLogged() {
        return mUserUseCase.isUserLogged();
    }

    public EnumMobileUserType getUserType() {
        return mUserUseCase.getUserType();
    }

    /**
     * Method to clear the user data from preferences
     */
    public void clearUserAuthData() {
        mUserUseCase.clearUserAuthData();
    }

    /**
     * Function to encrypt user password
     *
     * @param user to encrypt his password
     */
    private void encryptUserPassword(User user) {
        // This overwrites the password on the caller's User object, so building a request twice
        // from the same object encrypts an already encrypted value.
        user.setPassword(Utils.encryptString(user.getPassword()));
    }

    private UserRequest buildForgotPasswordRequest(String email) {
        UserRequest userRequest = new UserRequest();
        userRequest.setAction(EnumMobileUserAction.FORGOT_PASSWORD);
        User user = new User();
        user.setEmail(email);
        userRequest.setUser(user);
        return userRequest;
    }

    private UserRequest buildUserRequest(User user, EnumMobileUserAction action) {
        if (user.getPassword() != null) {
            encryptUserPassword(user);
        }

        // We store notifications enabled when requesting the Login
        UserResponse userResponse = mUserUseCase.getUserResponseSync();
        if (userResponse != null) {
            if (userResponse.getUser() != null) {
                // This sends the notifications state to the login
                user.setNotificationsEnabled(userResponse.getUser().getNotificationsEnabled());
            }
        }

        // We build the request
        UserRequest userRequest = new UserRequest();
        userRequest.setAction(action);
        userRequest.setUser(user);
        return userRequest;
    }

    private UserRequest buildLogoutRequest() {
        // We build the request
        UserRequest userRequest = new UserRequest();
        userRequest.setAction(EnumMobileUserAction.LOGOUT);

        UserResponse userResponse = mUserUseCase.getUserResponseSync();
        // With no cached user, the logout request is sent without a user.
        if (userResponse != null) {
            if (userResponse.getUser() != null) {
                userRequest.setUser(userResponse.getUser());
            }
        }
        return userRequest;
    }

}
