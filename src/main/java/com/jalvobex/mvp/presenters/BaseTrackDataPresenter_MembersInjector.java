/*
 * Fills a BaseTrackDataPresenter with its track-data, configuration and countries controllers. The
 * providers are kept until injectMembers runs. That method fetches one value from each provider
 * per call, in that order, and writes it through a static setter. The setters can also be used
 * alone to fill a single field.
 */
package com.jalvobex.mvp.presenters;

import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.TrackDataUseCaseController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * BaseTrackDataPresenter is not a Presenter, so there is no UI bus to set here.
 */
public final class BaseTrackDataPresenter_MembersInjector
    implements MembersInjector<BaseTrackDataPresenter> {
  private final Provider<TrackDataUseCaseController> mTrackDataUseCaseProvider;

  private final Provider<ConfigurationUseCaseController> mConfigurationControllerProvider;

  private final Provider<CountriesUseCaseController> mCountriesControllerProvider;

  public BaseTrackDataPresenter_MembersInjector(
      Provider<TrackDataUseCaseController> mTrackDataUseCaseProvider,
      Provider<ConfigurationUseCaseController> mConfigurationControllerProvider,
      Provider<CountriesUseCaseController> mCountriesControllerProvider) {
    this.mTrackDataUseCaseProvider = mTrackDataUseCaseProvider;
    this.mConfigurationControllerProvider = mConfigurationControllerProvider;
    this.mCountriesControllerProvider = mCountriesControllerProvider;
  }

  public static MembersInjector<BaseTrackDataPresenter> create(
      Provider<TrackDataUseCaseController> mTrackDataUseCaseProvider,
      Provider<ConfigurationUseCaseController> mConfigurationControllerProvider,
      Provider<CountriesUseCaseController> mCountriesControllerProvider) {
    return new BaseTrackDataPresenter_MembersInjector(
        mTrackDataUseCaseProvider, mConfigurationControllerProvider, mCountriesControllerProvider);
  }

  @Override
  public void injectMembers(BaseTrackDataPresenter instance) {
    // Each get happens at injection time, so what the presenter receives depends on how the
    // provider's binding is scoped: either one shared object or a new one per call.
    injectMTrackDataUseCase(instance, mTrackDataUseCaseProvider.get());
    injectMConfigurationController(instance, mConfigurationControllerProvider.get());
    injectMCountriesController(instance, mCountriesControllerProvider.get());
  }

  public static void injectMTrackDataUseCase(
      BaseTrackDataPresenter instance, TrackDataUseCaseController mTrackDataUseCase) {
    // The value is written straight to the field, which must be visible from this package, and no
    // null check is made.
    instance.mTrackDataUseCase = mTrackDataUseCase;
  }

  public static void injectMConfigurationController(
      BaseTrackDataPresenter instance, ConfigurationUseCaseController mConfigurationController) {
    // A later injectMembers call on the same presenter replaces this value with a new one from the
    // provider.
    instance.mConfigurationController = mConfigurationController;
  }

  public static void injectMCountriesController(
      BaseTrackDataPresenter instance, CountriesUseCaseController mCountriesController) {
    instance.mCountriesController = mCountriesController;
  }
}
