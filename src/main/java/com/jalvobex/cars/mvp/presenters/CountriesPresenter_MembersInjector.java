/*
 * Injects CountriesPresenter's fields from the top of its class chain down. It sets the UI bus
 * from Presenter, then the countries controller, user use case and user listing use case declared
 * on BaseCountriesPresenter, and last the cars configuration controller declared on
 * CountriesPresenter. Every injectMembers call takes one value from each of the five providers, in
 * that order. The static create and injectConfigurationController let callers build the injector,
 * or set the subclass field, without further setup.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.user.UserListingUseCaseController;
import com.jalvobex.domain.common.user.UserUseCaseController;
import com.jalvobex.mvp.presenters.BaseCountriesPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.Presenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CountriesPresenter_MembersInjector
    implements MembersInjector<CountriesPresenter> {
  /**
   * Feeds the bus field inherited from Presenter.
   */
  private final Provider<EventBus> mUIBusProvider;

  /**
   * This provider and the next two feed fields declared on BaseCountriesPresenter, set through
   * that class's injector.
   */
  private final Provider<CountriesUseCaseController> mCountriesControllerProvider;

  private final Provider<UserUseCaseController> mUserUseCaseProvider;

  private final Provider<UserListingUseCaseController> mUserListingUseCaseProvider;

  private final Provider<ConfigurationCarsUseCaseController> configurationControllerProvider;

  public CountriesPresenter_MembersInjector(
      Provider<EventBus> mUIBusProvider,
      Provider<CountriesUseCaseController> mCountriesControllerProvider,
      Provider<UserUseCaseController> mUserUseCaseProvider,
      Provider<UserListingUseCaseController> mUserListingUseCaseProvider,
      Provider<ConfigurationCarsUseCaseController> configurationControllerProvider) {
    this.mUIBusProvider = mUIBusProvider;
    this.mCountriesControllerProvider = mCountriesControllerProvider;
    this.mUserUseCaseProvider = mUserUseCaseProvider;
    this.mUserListingUseCaseProvider = mUserListingUseCaseProvider;
    this.configurationControllerProvider = configurationControllerProvider;
  }

  public static MembersInjector<CountriesPresenter> create(
      Provider<EventBus> mUIBusProvider,
      Provider<CountriesUseCaseController> mCountriesControllerProvider,
      Provider<UserUseCaseController> mUserUseCaseProvider,
      Provider<UserListingUseCaseController> mUserListingUseCaseProvider,
      Provider<ConfigurationCarsUseCaseController> configurationControllerProvider) {
    return new CountriesPresenter_MembersInjector(
        mUIBusProvider,
        mCountriesControllerProvider,
        mUserUseCaseProvider,
        mUserListingUseCaseProvider,
        configurationControllerProvider);
  }

  @Override
  public void injectMembers(CountriesPresenter instance) {
    // Superclass fields are injected first, each through the injector of the class that declares
    // it.
    Presenter_MembersInjector.injectMUIBus(instance, mUIBusProvider.get());
    BaseCountriesPresenter_MembersInjector.injectMCountriesController(
        instance, mCountriesControllerProvider.get());
    BaseCountriesPresenter_MembersInjector.injectMUserUseCase(
        instance, mUserUseCaseProvider.get());
    BaseCountriesPresenter_MembersInjector.injectMUserListingUseCase(
        instance, mUserListingUseCaseProvider.get());
    // The subclass field is set last, once every inherited field is already in place.
    injectConfigurationController(instance, configurationControllerProvider.get());
  }

  public static void injectConfigurationController(
      CountriesPresenter instance,
      ConfigurationCarsUseCaseController configurationController) {
    // Plain assignment to a public field, with no null check.
    instance.configurationController = configurationController;
  }
}
