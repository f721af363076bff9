package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.cars.di.DomainComponent;
import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.mvp.presenters.BaseRateAppPresenter;
import com.jalvobex.mvp.views.RateAppView;

import javax.inject.Inject;

/**
 * Reads the rate-app configuration once, at construction, from the Cars configuration controller.
 */
public class RateAppPresenter extends BaseRateAppPresenter {

    /**
     * Injection of configuration object, used to obtain the rate app configuration.
     *
     * @see com.jalvobex.cars.di.DomainComponent
     */
    @Inject
    public ConfigurationCarsUseCaseController mConfigurationController;

    /**
     * Set view ( Rate App dialog ) and rule to show it getting rate configuration from app configuration object.
     *
     * @param rateView        holder to Rate App view
     * @param component       component dependency injection
     * @param domainComponent dependency injection for Cars dependencies
     */
    public RateAppPresenter(RateAppView rateView, BaseDomainComponent component, DomainComponent domainComponent) {
        super(rateView, component);
        // Must come before the next line: mConfigurationController is null until
        // domainComponent.inject has run.
        dependencyDomainInjection(domainComponent);
        // The configuration is obtained synchronously, so construction waits for it.
        mRateAppConfiguration = mConfigurationController.obtainConfigurationSync().getRateAppConfiguration();
    }

    /**
     * Dependency injection for Cars
     */
    private void dependencyDomainInjection(DomainComponent domainComponent) {
        domainComponent.inject(this);
    }
}
