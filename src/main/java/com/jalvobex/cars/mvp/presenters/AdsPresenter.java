/*
 * Fills the inherited ads configuration from the cars configuration controller. The constructor
 * first injects that controller through the domain component, then reads the configuration
 * synchronously; later reads go through getAdsConfigurationByPetition.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.cars.di.DomainComponent;
import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.mobile.model.entities.v4.common.configuration.AdsConfiguration;
import com.jalvobex.mvp.presenters.BaseAdsPresenter;

import javax.inject.Inject;

public class AdsPresenter extends BaseAdsPresenter {
	
	@Inject
	ConfigurationCarsUseCaseController configurationController;

	public AdsPresenter(DomainComponent domainComponent) {
		// This must run before the next line, because configurationController stays null until the
		// component injects it.
		dependencyDomainInjection(domainComponent);
		mAdsConfiguration = configurationController.obtainConfigurationSync().getAdsConfiguration();
	}
	
	private void dependencyDomainInjection(DomainComponent domainComponent) {
		domainComponent.inject(this);
	}
	
	@Override
	protected AdsConfiguration getAdsConfigurationByPetition() {
		// Fetches the configuration again on every call instead of returning the value stored by
		// the constructor.
		return configurationController.obtainConfigurationSync().getAdsConfiguration();
	}
}
