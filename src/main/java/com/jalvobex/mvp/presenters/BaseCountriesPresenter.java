package com.jalvobex.mvp.presenters;

import android.content.Context;

import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.domain.common.user.UserListingUseCaseController;
import com.jalvobex.domain.common.user.UserUseCaseController;
import com.jalvobex.mobile.model.entities.v4.common.ConfigurationResponse;
import com.jalvobex.mobile.model.entities.v4.common.Country;
import com.jalvobex.mobile.model.entities.v4.common.response.CountriesResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.UserResponse;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileUserAction;
import com.jalvobex.mobile.model.rest.RestUtils;
import com.jalvobex.mvp.views.ErrorView;
import com.jalvobex.mvp.views.SettingsView;
import com.jalvobex.views.application.BaseApplication;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Gives the screens the selected country. With a settings view attached, registering asks for the
 * country list, and the answers on the UI bus go to that view; errors go to the error view.
 */
public abstract class BaseCountriesPresenter extends Presenter {

    @Inject
    public CountriesUseCaseController mCountriesController;

    @Inject
    public UserUseCaseController mUserUseCase;

    @Inject
    public UserListingUseCaseController mUserListingUseCase;

    protected SettingsView mSettingsView;
    protected ErrorView mErrorView;

    public BaseCountriesPresenter(SettingsView settingsView, ErrorView errorView, BaseDomainComponent baseDomainComponent) {
        mSettingsView = settingsView;
        mErrorView = errorView;
        dependencyDomainInjection(baseDomainComponent);
    }

    /**
     * Without views: only the synchronous getters are of use.
     */
    public BaseCountriesPresenter(BaseDomainComponent baseDomainComponent) {
        dependencyDomainInjection(baseDomainComponent);
    }

    private void dependencyDomainInjection(BaseDomainComponent baseDomainComponent) {
        baseDomainComponent.inject(this);
    }

    protected abstract ConfigurationUseCaseController getConfigurationController();

    @Override
    protected Context getContext() {
        return mSettingsView != null ? mSettingsView.getContext() : BaseApplication.getAppContext();
    }

    @Override
    public void register() {
        super.register();
        if (mSettingsView != null) {
            mCountriesController.requestCountries();
        }
    }

    /**
     * Null when no country is selected.
     */
    public Country getSelectedCountry() {
        return mCountriesController.obtainSelectedCountry();
    }

    /**
     * Selects another country. Its configuration is expired, so it is requested anew.
     */
    public void changeSelectedCountry(String countryId) {
        mCountriesController.setSelectedCountryId(countryId);
        getConfigurationController().expireConfiguration();
    }

    /**
     * Whether the device's locale country is the selected country, so its geolocation applies.
     */
    public boolean isCurrentCountryLocated() {
        return getSelectedCountry() != null
                && mCountriesController.getSelectedCountryCode().equalsIgnoreCase(SingletonCommon.getInstance().getUserCountryCode());
    }

    protected void countriesReceived(CountriesResponse response) {
        if (mSettingsView == null) {
            return;
        }
        if (!RestUtils.responseWithError(response.getStatus())) {
            mSettingsView.onCountriesReceived(new ArrayList<>(response.getCountries()));
        } else {
            mErrorView.showError(response.getStatus());
        }
    }

    /**
     * As in the start-up chain, a registered user continues to the configuration of the selected
     * country, and failed notification token requests are not shown.
     */
    protected void userReceived(UserResponse response) {
        if (mSettingsView == null) {
            return;
        }
        if (!RestUtils.responseWithError(response.getStatus())) {
            if (response.getAction() == EnumMobileUserAction.REGISTER) {
                getConfigurationController().requestConfiguration();
            }
        } else if (response.getAction() != EnumMobileUserAction.NOTIFICATIONS_TOKEN) {
            mErrorView.showError(response.getStatus());
        }
    }

    protected void configurationReceived(ConfigurationResponse response) {
        if (mSettingsView == null) {
            return;
        }
        if (!RestUtils.responseWithError(response.getStatus())) {
            mSettingsView.onConfigurationReceived();
        } else {
            mErrorView.showError(response.getStatus());
        }
    }
}
