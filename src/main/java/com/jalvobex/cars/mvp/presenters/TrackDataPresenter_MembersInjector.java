/*
 * Fills a TrackDataPresenter's four injected fields from four stored providers. create and the
 * constructor take them in the same order and only store them. injectMembers asks each provider
 * once and sets the three fields belonging to BaseTrackDataPresenter through that class's static
 * helpers. It then sets the subclass's configurationController through
 * injectConfigurationController. Unlike the other presenter injectors here, no event-bus provider
 * is involved.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.TrackDataUseCaseController;
import com.jalvobex.mvp.presenters.BaseTrackDataPresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackDataPresenter_MembersInjector
    implements MembersInjector<TrackDataPresenter> {
  private final Provider<TrackDataUseCaseController> mTrackDataUseCaseProvider;

  /**
   * Two similarly named providers have different types. This one supplies a
   * ConfigurationUseCaseController for the base class, while configurationControllerProvider
   * supplies the ConfigurationCarsUseCaseController that TrackDataPresenter declares.
   */
  private final Provider<ConfigurationUseCaseController> mConfigurationControllerProvider;

  private final Provider<CountriesUseCaseController> mCountriesControllerProvider;

  private final Provider<ConfigurationCarsUseCaseController> configurationControllerProvider;

  /**
   * Arguments are positional and each has its own type, so a mix-up between the two configuration
   * providers fails to compile.
   */
  public TrackDataPresenter_MembersInjector(
      Provider<TrackDataUseCaseController> mTrackDataUseCaseProvider,
      Provider<ConfigurationUseCaseController> mConfigurationControllerProvider,
      Provider<CountriesUseCaseController> mCountriesControllerProvider,
      Provider<ConfigurationCarsUseCaseController> configurationControllerProvider) {
    this.mTrackDataUseCaseProvider = mTrackDataUseCaseProvider;
    this.mConfigurationControllerProvider = mConfigurationControllerProvider;
    this.mCountriesControllerProvider = mCountriesControllerProvider;
    this.configurationControllerProvider = configurationControllerProvider;
  }

  public static MembersInjector<TrackDataPresenter> create(
      Provider<TrackDataUseCaseController> mTrackDataUseCaseProvider,
      Provider<ConfigurationUseCaseController> mConfigurationControllerProvider,
      Provider<CountriesUseCaseController> mCountriesControllerProvider,
      Provider<ConfigurationCarsUseCaseController> configurationControllerProvider) {
    return new TrackDataPresenter_MembersInjector(
        mTrackDataUseCaseProvider,
        mConfigurationControllerProvider,
        mCountriesControllerProvider,
        configurationControllerProvider);
  }

  @Override
  public void injectMembers(TrackDataPresenter instance) {
    // Each get() call is its own request to that provider, and the subclass field is assigned
    // last.
    BaseTrackDataPresenter_MembersInjector.injectMTrackDataUseCase(
        instance, mTrackDataUseCaseProvider.get());
    BaseTrackDataPresenter_MembersInjector.injectMConfigurationController(
        instance, mConfigurationControllerProvider.get());
    BaseTrackDataPresenter_MembersInjector.injectMCountriesController(
        instance, mCountriesControllerProvider.get());
    injectConfigurationController(instance, configurationControllerProvider.get());
  }

  /**
   * Assigns the package-visible field directly, which works because this class is in the same
   * package as TrackDataPresenter.
   */
  public static void injectConfigurationController(
      TrackDataPresenter instance, ConfigurationCarsUseCaseController configurationController) {
    instance.configurationController = configurationController;
  }
}
