/*
 * Drives account screens. updateUser, changeUserPassword and createAccountRequest each show
 * loading and register this presenter on the UI bus. Each then builds a UserRequest, with any
 * passwords encrypted in place on the given User, and passes it to the user use case.
 * onReceivedUserResponse receives the result: it unregisters, hides loading, reports an error
 * status or routes the result by action to the UserAccountView. Subclasses supply the
 * configuration controller used for the legal URLs.
 */
package com.jalvobex.mvp.presenters;

import android.content.Context;

import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.location.LastLocationsUseCaseController;
import com.jalvobex.domain.common.user.UserUseCaseController;
import com.jalvobex.mobile.model.entities.v4.common.Location;
import com.jalvobex.mobile.model.entities.v4.common.User;
import com.jalvobex.mobile.model.entities.v4.common.request.UserRequest;
import com.jalvobex.mobile.model.entities.v4.common.response.UserResponse;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileUserAction;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileUserType;
import com.jalvobex.mobile.model.entities.v4.jobs.Candidate;
import com.jalvobex.mobile.model.rest.RestUtils;
import com.jalvobex.mvp.views.LoadDataView;
import com.jalvobex.mvp.views.UserAccountView;
import com.jalvobex.views.application.BaseApplication;
import com.jalvobex.views.utils.Utils;

import javax.inject.Inject;

public abstract class BaseUserAccountPresenter extends Presenter{

	@Inject public UserUseCaseController mUserUseCase;
    @Inject protected CountriesUseCaseController mCountriesUseCase;
    @Inject public LastLocationsUseCaseController mLastLocationsController;

	protected UserAccountView mUserAccountView;
    protected LoadDataView mLoadDataView;

    public BaseUserAccountPresenter(UserAccountView userAccountView, LoadDataView loadDataView, BaseDomainComponent baseDomainComponent) {

        mUserAccountView = userAccountView;
        mLoadDataView = loadDataView;

        dependencyDomainInjection(baseDomainComponent);
    }

    private void dependencyDomainInjection(BaseDomainComponent baseDomainComponent) {
        baseDomainComponent.inject(this);
    }


    @Override
    protected Context getContext() {
        // Falls back to the application context when no view is attached, so building headers
        // during register still has a context.
        return mUserAccountView != null? mUserAccountView.getContext(): BaseApplication.getAppContext();
    }

    public void updateUser(User user){
        mLoadDataView.showLoading();
        // Registering before the request is sent lets the response event be delivered; register
        // also builds request headers if they are missing.
        this.register();
        // si hay location, la guarda en las last locations
        if(user.getLocation() != null){
            // The stored location is tagged with the selected country, so obtainSelectedCountry()
            // must return non-null whenever the user has a location.
            addUserLocationToLastLocations(user.getLocation(), mCountriesUseCase.obtainSelectedCountry().getCountryID());
        }
        // buildUserRequest replaces the user's password fields with their encrypted form, so
        // passing the same User object again would encrypt already encrypted values.
        UserRequest userRequest = buildUserRequest(user, EnumMobileUserAction.SET_USER);
        mUserUseCase.requestUser(userRequest);
    }

    /**
     * Cambia la contraseña del usuario logeado
     * @param user
     */
    public void changeUserPassword(User user){
        mLoadDataView.showLoading();
        this.register();
        UserRequest userRequest = buildUserRequest(user, EnumMobileUserAction.CHANGE_PASSWORD);
        mUserUseCase.requestUser(userRequest);
    }

    public void createAccountRequest(User user){
        mLoadDataView.showLoading();
        this.register();
        UserRequest userRequest = buildCreateAccountRequest(user);
        mUserUseCase.requestUser(userRequest);
    }

    /**
     * Delegates to the last-locations controller; updateUser calls it before sending the request.
     */
    public void addUserLocationToLastLocations(Location location, String countryID) {
        mLastLocationsController.addLastLocations(location, countryID);
    }



    /**
     * Reads the stored user response synchronously; null when no user response is stored yet.
     */
    public User getUserSync() {

        UserResponse response = mUserUseCase.getUserResponseSync();
        return response != null ? response.getUser() : null;
    }

    public String getConditionsURL(){
        // Each of these three getters expects both the synchronous configuration and its login
        // configuration to be non-null.
        return getConfigurationController().obtainConfigurationSync().getLoginConfiguration().getConditionsURL();
    }
    public String getPrivacyPolicyURL(){
        return getConfigurationController().obtainConfigurationSync().getLoginConfiguration().getPrivacyPolicyURL();
    }
    public String getLegalNoticeURL(){
        return getConfigurationController().obtainConfigurationSync().getLoginConfiguration().getLegalNoticeURL();
    }

    /**
     * Every user needs a name; a CANDIDATE also needs a location and a profession, and the cast
     * assumes such a user is a Candidate instance. A null type throws.
     */
    public boolean isRequiredProfileDataSatisfied(User currentUser) {

        if(currentUser.getName() == null){
            return false;
        }
        if(currentUser.getType().equals(EnumMobileUserType.CANDIDATE) && (currentUser.getLocation() == null || ((Candidate)currentUser).getProfession() == null) ) {
            return false;
        }
        return true;
    }

    /********RESPONSE***/


    protected void onReceivedUserResponse(UserResponse receivedData){

        // Unregistering first stops further bus deliveries to this presenter once one response has
        // arrived.
        unregister();
        if(mLoadDataView !=null){
            mLoadDataView.hideLoading();
        }

        // An error status is shown through the load view and ends handling; no account callback is
        // made.
        if (RestUtils.responseWithError(receivedData.getStatus())) {
            mLoadDataView.showError(receivedData.getStatus());
            return;
       }

        // REGISTER maps to accountCreatedResult, while SET_USER and CHANGE_PASSWORD both map to
        // accountUpdatedResult; other actions produce no callback, and a null action throws.
        switch (receivedData.getAction()){
            case REGISTER:
                mUserAccountView.accountCreatedResult(receivedData.getStatus());
                break;
            case SET_USER:
                mUserAccountView.accountUpdatedResult(receivedData.getStatus());
                break;
            case CHANGE_PASSWORD:
                mUserAccountView.accountUpdatedResult(receivedData.getStatus());
                break;
        }

    }





    /**********BUILD REQUESTS******/

    private UserRequest buildCreateAccountRequest(User user){

        // Only the current password is encrypted on registration; newPassword is left unchanged
        // here.
        if(user.getPassword() != null) {
            encryptUserPassword(user);
        }
        UserRequest userRequest = new UserRequest();
        // Unlike getUserSync, this expects a stored response to exist; an existing stored user's
        // notification preference is carried over, otherwise notifications default to true.
        UserResponse userResponse = mUserUseCase.getUserResponseSync();
        if(userResponse.getUser() !=null ) {
            user.setNotificationsEnabled(userResponse.getUser().getNotificationsEnabled());
        }
        else{
            user.setNotificationsEnabled(true);
        }
        user.setAlertsEnabled(true);

        // Alerts are enabled for every new account, and chat notifications for every type except
        // REGULAR.
        if (!user.getType().equals(EnumMobileUserType.REGULAR)){
            user.setChatNotificationsEnabled(true);
        }

        userRequest.setAction(EnumMobileUserAction.REGISTER);
        userRequest.setUser(user);
        return userRequest;
    }

    private UserRequest buildUserRequest(User user, EnumMobileUserAction mobileUserAction){

        // Each password field is encrypted only when it is present, so a profile update without
        // passwords sends them as null.
        if(user.getPassword() != null) {
            encryptUserPassword(user);
        }
        if(user.getNewPassword() != null){
            encryptNewUserPassword(user);
        }

        UserRequest userRequest = new UserRequest();
        userRequest.setAction(mobileUserAction);
        userRequest.setUser(user);

        return userRequest;
    }



    private void encryptNewUserPassword(User user){

        String passwordEncrypt = Utils.encryptString(user.getNewPassword());
        user.setNewPassword(passwordEncrypt);
    }

    private void encryptUserPassword(User user){

        String passwordEncrypt = Utils.encryptString(user.getPassword());
        user.setPassword(passwordEncrypt);
    }

    protected abstract ConfigurationUseCaseController getConfigurationController();
}
