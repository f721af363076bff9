/*
 * Splash-screen presenter for the cars app, built on the shared startup presenter. It supplies the
 * base class with cars-specific configuration, stored-searches and data-migration controllers
 * through the getters. Four startup responses arrive as events: countries, configuration, user and
 * saved searches. Each handler passes its response to the matching base method and then reports
 * that response's timing to the splash view.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.cars.di.DomainComponent;
import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.domain.cars.StoredSearchesCarsUseCaseController;
import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.domain.common.DataMigrationUseCase;
import com.jalvobex.domain.common.search.StoredSearchesUseCase;
import com.jalvobex.mobile.model.entities.v4.common.ConfigurationResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.CountriesResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.SavedSearchesResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.UserResponse;
import com.jalvobex.mvp.presenters.BaseInitialPresenter;
import com.jalvobex.mvp.views.ErrorView;
import com.jalvobex.mvp.views.SplashView;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class InitialPresenter extends BaseInitialPresenter {

    /**
     * The injected fields are public so the generated injector can assign them; the getters below
     * expose them to the base class.
     */
    @Inject
    public ConfigurationCarsUseCaseController mConfigurationController;
    @Inject
    public StoredSearchesCarsUseCaseController mStoredSearchesUseCaseController;

    @Inject
    public DataMigrationUseCase mDataMigrationController;

    public InitialPresenter(SplashView splashView, ErrorView errorView, BaseDomainComponent baseDomainComponent, DomainComponent domainComponent) {
        super(splashView, errorView, baseDomainComponent);
        // Injection runs after the base constructor, so the controllers are set only once this
        // constructor returns. Base-class code that runs during construction cannot use them.
        dependencyDomainInjection(domainComponent);
    }

    private void dependencyDomainInjection(DomainComponent domainComponent) {
        domainComponent.inject(this);
    }

    //region class methods
    @Override
    public ConfigurationUseCaseController getConfigurationController() {
        // Narrows the cars configuration controller to the shared type the base class works with.
        return mConfigurationController;
    }

    @Override
    public DataMigrationUseCase getDataMigrationController() {
        return mDataMigrationController;
    }

    @Override
    public StoredSearchesUseCase getStoredSearchesController() {
        return mStoredSearchesUseCaseController;
    }

    @Subscribe
    public void onCountriesReceived(CountriesResponse responseCountries) {
        // Each handler runs the base logic before tracking timing, so timing is reported even when
        // the base method's handling does not complete.
        super.countriesReceived(responseCountries);
        trackTransactionSpeed(responseCountries.getStatus());
    }

    @Subscribe
    public void onConfigurationReceived(ConfigurationResponse response) {
        super.configurationReceived(response);
        trackTransactionSpeed(response.getStatus());
    }

    @Subscribe
    public void onUserReceived(UserResponse userResponse) {
        super.userReceived(userResponse);
        trackTransactionSpeed(userResponse.getStatus());
    }

    @Subscribe
    public void onReceivedStoredSearches(SavedSearchesResponse response) {
        super.savedSearchesReceived(response);
        trackTransactionSpeed(response.getStatus());
    }
    //endregion


    private void trackTransactionSpeed(final com.jalvobex.mobile.model.entities.v4.common.Status status) {
        // Skips tracking when no splash view is attached; otherwise the status must be non-null,
        // as it is dereferenced without a check.
        if (mSplashView != null)
            mSplashView.trackResponseTiming(status.getResponseTimingMillis());
    }

}
