/*
 * Sets the single injected field of AdsPresenter. injectMembers asks the provider for a controller
 * on each call and assigns it through the static injectConfigurationController, which can also be
 * called directly with a ready controller. The field is package-private, so this injector must
 * stay in the same package.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdsPresenter_MembersInjector implements MembersInjector<AdsPresenter> {
  private final Provider<ConfigurationCarsUseCaseController> configurationControllerProvider;

  public AdsPresenter_MembersInjector(
      Provider<ConfigurationCarsUseCaseController> configurationControllerProvider) {
    this.configurationControllerProvider = configurationControllerProvider;
  }

  public static MembersInjector<AdsPresenter> create(
      Provider<ConfigurationCarsUseCaseController> configurationControllerProvider) {
    return new AdsPresenter_MembersInjector(configurationControllerProvider);
  }

  @Override
  public void injectMembers(AdsPresenter instance) {
    // One provider lookup per injection, so each injected presenter gets whatever the provider
    // returns at that moment.
    injectConfigurationController(instance, configurationControllerProvider.get());
  }

  public static void injectConfigurationController(
      AdsPresenter instance, ConfigurationCarsUseCaseController configurationController) {
    // A plain field write with no null check; whatever is passed in is stored.
    instance.configurationController = configurationController;
  }
}
