/*
 * Fills a BaseSharedListingPresenter: first the UI bus declared on Presenter, through
 * Presenter_MembersInjector, then its user listing and countries controllers. The providers are
 * only stored until injectMembers runs. That method asks each provider once per call and hands
 * each value to a static setter.
 */
package com.jalvobex.mvp.presenters;

import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.user.UserListingUseCaseController;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the UI bus on Presenter, then the two controllers BaseSharedListingPresenter declares.
 */
public final class BaseSharedListingPresenter_MembersInjector
    implements MembersInjector<BaseSharedListingPresenter> {
  private final Provider<EventBus> mUIBusProvider;

  private final Provider<UserListingUseCaseController> userListingUseCaseControllerProvider;

  private final Provider<CountriesUseCaseController> countriesUseCaseControllerProvider;

  public BaseSharedListingPresenter_MembersInjector(
      Provider<EventBus> mUIBusProvider,
      Provider<UserListingUseCaseController> userListingUseCaseControllerProvider,
      Provider<CountriesUseCaseController> countriesUseCaseControllerProvider) {
    this.mUIBusProvider = mUIBusProvider;
    this.userListingUseCaseControllerProvider = userListingUseCaseControllerProvider;
    this.countriesUseCaseControllerProvider = countriesUseCaseControllerProvider;
  }

  /**
   * Each call returns a new injector over the same providers. It holds no other state, so one
   * injector can be reused for many presenters.
   */
  public static MembersInjector<BaseSharedListingPresenter> create(
      Provider<EventBus> mUIBusProvider,
      Provider<UserListingUseCaseController> userListingUseCaseControllerProvider,
      Provider<CountriesUseCaseController> countriesUseCaseControllerProvider) {
    return new BaseSharedListingPresenter_MembersInjector(
        mUIBusProvider, userListingUseCaseControllerProvider, countriesUseCaseControllerProvider);
  }

  @Override
  public void injectMembers(BaseSharedListingPresenter instance) {
    // The bus is set first, then the two controllers, in the same order the providers are taken by
    // the constructor.
    Presenter_MembersInjector.injectMUIBus(instance, mUIBusProvider.get());
    injectUserListingUseCaseController(instance, userListingUseCaseControllerProvider.get());
    injectCountriesUseCaseController(instance, countriesUseCaseControllerProvider.get());
  }

  public static void injectUserListingUseCaseController(
      BaseSharedListingPresenter instance, UserListingUseCaseController userListingUseCaseController) {
    // The presenter's addShared and addSharing methods and both of its getters call this field, so
    // it must be set before any of them runs.
    instance.userListingUseCaseController = userListingUseCaseController;
  }

  public static void injectCountriesUseCaseController(
      BaseSharedListingPresenter instance, CountriesUseCaseController countriesUseCaseController) {
    // The value is stored as given, so a null from the provider is kept as null.
    instance.countriesUseCaseController = countriesUseCaseController;
  }
}
