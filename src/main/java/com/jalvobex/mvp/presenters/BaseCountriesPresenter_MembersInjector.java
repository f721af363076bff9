/*
 * Dagger members injector for BaseCountriesPresenter: it keeps one provider for the inherited UI
 * bus and one for each of the three injected controllers, and injectMembers asks every provider
 * for a value and writes it into the instance. The inherited bus is filled first through
 * Presenter's static injector, then the countries, user and user-listing controllers in
 * declaration order.
 */
package com.jalvobex.mvp.presenters;

import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.user.UserListingUseCaseController;
import com.jalvobex.domain.common.user.UserUseCaseController;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the UI bus on Presenter, then the three controllers BaseCountriesPresenter declares.
 */
public final class BaseCountriesPresenter_MembersInjector
    implements MembersInjector<BaseCountriesPresenter> {
  private final Provider<EventBus> mUIBusProvider;

  private final Provider<CountriesUseCaseController> mCountriesControllerProvider;

  private final Provider<UserUseCaseController> mUserUseCaseProvider;

  private final Provider<UserListingUseCaseController> mUserListingUseCaseProvider;

  /**
   * Providers are stored, not called; values are fetched only when injectMembers runs, so each
   * injection gets whatever the provider returns at that moment.
   */
  public BaseCountriesPresenter_MembersInjector(
      Provider<EventBus> mUIBusProvider,
      Provider<CountriesUseCaseController> mCountriesControllerProvider,
      Provider<UserUseCaseController> mUserUseCaseProvider,
      Provider<UserListingUseCaseController> mUserListingUseCaseProvider) {
    this.mUIBusProvider = mUIBusProvider;
    this.mCountriesControllerProvider = mCountriesControllerProvider;
    this.mUserUseCaseProvider = mUserUseCaseProvider;
    this.mUserListingUseCaseProvider = mUserListingUseCaseProvider;
  }

  public static MembersInjector<BaseCountriesPresenter> create(
      Provider<EventBus> mUIBusProvider,
      Provider<CountriesUseCaseController> mCountriesControllerProvider,
      Provider<UserUseCaseController> mUserUseCaseProvider,
      Provider<UserListingUseCaseController> mUserListingUseCaseProvider) {
    return new BaseCountriesPresenter_MembersInjector(
        mUIBusProvider, mCountriesControllerProvider, mUserUseCaseProvider, mUserListingUseCaseProvider);
  }

  @Override
  public void injectMembers(BaseCountriesPresenter instance) {
    // BaseCountriesPresenter.register calls mCountriesController when a settings view is set, so
    // that field must be injected before register runs.
    Presenter_MembersInjector.injectMUIBus(instance, mUIBusProvider.get());
    injectMCountriesController(instance, mCountriesControllerProvider.get());
    injectMUserUseCase(instance, mUserUseCaseProvider.get());
    injectMUserListingUseCase(instance, mUserListingUseCaseProvider.get());
  }

  /**
   * Static setters let each field be written on its own, the way injectMUIBus is reused above.
   */
  public static void injectMCountriesController(
      BaseCountriesPresenter instance, CountriesUseCaseController mCountriesController) {
    instance.mCountriesController = mCountriesController;
  }

  public static void injectMUserUseCase(
      BaseCountriesPresenter instance, UserUseCaseController mUserUseCase) {
    instance.mUserUseCase = mUserUseCase;
  }

  public static void injectMUserListingUseCase(
      BaseCountriesPresenter instance, UserListingUseCaseController mUserListingUseCase) {
    instance.mUserListingUseCase = mUserListingUseCase;
  }
}
