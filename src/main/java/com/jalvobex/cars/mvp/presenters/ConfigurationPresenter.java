/*
 * Binds the shared configuration presenter to the cars configuration controller. Each constructor
 * lets the base class run its own setup with the base component first, then injects the cars
 * controller. getConfigurationController hands that controller to the base class, and
 * getFiltersCars reads the car filters from the synchronously obtained configuration.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.cars.di.DomainComponent;
import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.mobile.model.entities.v4.cars.FilterCars;
import com.jalvobex.mobile.model.entities.v4.cars.FiltersConfigurationCars;
import com.jalvobex.mobile.model.entities.v4.common.MenuItem;
import com.jalvobex.mobile.model.entities.v4.common.User;
import com.jalvobex.mvp.presenters.BaseConfigurationPresenter;
import com.jalvobex.mvp.views.MenuView;

import javax.inject.Inject;

public class ConfigurationPresenter extends BaseConfigurationPresenter {
	
	@Inject
	ConfigurationCarsUseCaseController configurationController;
	
	public ConfigurationPresenter(MenuView menu, BaseDomainComponent baseDomainComponent, DomainComponent domainComponent) {
		super(menu, baseDomainComponent);
		// configurationController is set only here, after the base constructor has returned, so it
		// is null while the base constructor runs.
		dependencyDomainInjection(domainComponent);
	}
	
	public ConfigurationPresenter(BaseDomainComponent baseDomainComponent, DomainComponent domainComponent) {
		super(baseDomainComponent);
		dependencyDomainInjection(domainComponent);
	}

	@Override
	protected ConfigurationUseCaseController getConfigurationController() {
		return configurationController;
	}

	/**
	 * Keeps every menu option: the answer is false for any user and any item.
	 */
	@Override
	protected boolean shouldRemoveThisMenuOption(User user, MenuItem menuItem) {
		return false;
	}
	
	private void dependencyDomainInjection(DomainComponent domainComponent) {
        domainComponent.inject(this);
	}
	
	public FilterCars getFiltersCars () {
		// Both casts require the filters configuration to be a FiltersConfigurationCars whose
		// filters are a FilterCars; any other type throws ClassCastException.
		return (FilterCars) ((FiltersConfigurationCars) configurationController.obtainConfigurationSync().getFiltersConfiguration()).getFilters();
	}

}
