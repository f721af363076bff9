/*
 * Sets the single injectable field of a RateAppPresenter, its cars configuration controller, from
 * one provider held by the injector.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateAppPresenter_MembersInjector implements MembersInjector<RateAppPresenter> {
  private final Provider<ConfigurationCarsUseCaseController> mConfigurationControllerProvider;

  public RateAppPresenter_MembersInjector(Provider<ConfigurationCarsUseCaseController> mConfigurationControllerProvider) {
    this.mConfigurationControllerProvider = mConfigurationControllerProvider;
  }

  public static MembersInjector<RateAppPresenter> create(Provider<ConfigurationCarsUseCaseController> mConfigurationControllerProvider) {
    return new RateAppPresenter_MembersInjector(mConfigurationControllerProvider);
  }

  @Override
  public void injectMembers(RateAppPresenter instance) {
    // RateAppPresenter reads this field right after injection to load its rate app configuration,
    // so the provider must yield a non-null controller.
    injectMConfigurationController(instance, mConfigurationControllerProvider.get());
  }

  /**
   * Plain assignment, usable without an injector instance.
   */
  public static void injectMConfigurationController(RateAppPresenter instance,
      ConfigurationCarsUseCaseController mConfigurationController) {
    instance.mConfigurationController = mConfigurationController;
  }
}
