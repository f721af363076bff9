/*
 * The cars version of the countries presenter. It injects the cars configuration controller and
 * exposes it to the base class. Its bus subscribers pass countries, configuration and user
 * responses to the matching base handlers, then report each response's timing to the settings
 * view. resetCar forwards to the configuration controller. Each constructor runs the base setup
 * with the base component, then injects with the cars component.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.cars.di.DomainComponent;
import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.mobile.model.entities.v4.common.ConfigurationResponse;
import com.jalvobex.mobile.model.entities.v4.common.Status;
import com.jalvobex.mobile.model.entities.v4.common.response.CountriesResponse;
import com.jalvobex.mobile.model.entities.v4.common.response.UserResponse;
import com.jalvobex.mvp.presenters.BaseCountriesPresenter;
import com.jalvobex.mvp.views.ErrorView;
import com.jalvobex.mvp.views.SettingsView;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class CountriesPresenter extends BaseCountriesPresenter {
	
	@Inject
	public ConfigurationCarsUseCaseController configurationController;
	
	public CountriesPresenter(SettingsView settingsView, ErrorView error, BaseDomainComponent baseDomainComponent, DomainComponent domainComponent) {
		super(settingsView, error, baseDomainComponent);
		// configurationController stays null until this line, which runs after the base
		// constructor.
		dependencyDomainInjection(domainComponent);
	}
	
	public CountriesPresenter(BaseDomainComponent baseDomainComponent, DomainComponent domainComponent) {
		super(baseDomainComponent);
		dependencyDomainInjection(domainComponent);
	}
	
	private void dependencyDomainInjection(DomainComponent domainComponent) {
        domainComponent.inject(this);
	}
	
	@Override
	protected ConfigurationUseCaseController getConfigurationController() {
		return configurationController;
	}
	
	@Subscribe
    public void onCountriesReceived(CountriesResponse countriesResponse) {
		// The base handling runs first; the timing is tracked only after it returns.
		super.countriesReceived(countriesResponse);
		trackTransactionSpeed(countriesResponse.getStatus());
    }
	
	@Subscribe
    public void onConfigurationReceived(ConfigurationResponse configurationResponse) {
		super.configurationReceived(configurationResponse);
		trackTransactionSpeed(configurationResponse.getStatus());
    }
	
	@Subscribe
    public void onUserResponse(UserResponse userResponse) {
		super.userReceived(userResponse);
		trackTransactionSpeed(userResponse.getStatus());
    }
	
	/**
	 * Delegates the car reset to the cars configuration controller.
	 */
	public void resetCar () {
		configurationController.resetCar();
	}
	
	/**
	 * Skips tracking when no settings view is set; when there is a view, responseStatus must not
	 * be null.
	 */
	private void trackTransactionSpeed (Status responseStatus) {
		if (mSettingsView != null) {
			mSettingsView.trackResponseTiming(responseStatus.getResponseTimingMillis());
		}
	}

}
