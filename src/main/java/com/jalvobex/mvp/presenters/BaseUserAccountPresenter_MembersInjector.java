/*
 * Fills a BaseUserAccountPresenter: first the UI bus field of Presenter, through
 * Presenter_MembersInjector, then the user, countries and last-locations controllers. The
 * constructor and create only store the four providers. injectMembers fetches one value from each
 * per call, in that order, and passes it to a static setter that writes the field.
 */
package com.jalvobex.mvp.presenters;

import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.location.LastLocationsUseCaseController;
import com.jalvobex.domain.common.user.UserUseCaseController;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the UI bus on Presenter, then the three use cases BaseUserAccountPresenter declares.
 * mCountriesUseCase is protected, which this class reaches from the same package.
 */
public final class BaseUserAccountPresenter_MembersInjector
    implements MembersInjector<BaseUserAccountPresenter> {
  private final Provider<EventBus> mUIBusProvider;

  private final Provider<UserUseCaseController> mUserUseCaseProvider;

  private final Provider<CountriesUseCaseController> mCountriesUseCaseProvider;

  /**
   * Like the other providers, this one is asked only inside injectMembers, never in the
   * constructor.
   */
  private final Provider<LastLocationsUseCaseController> mLastLocationsControllerProvider;

  public BaseUserAccountPresenter_MembersInjector(
      Provider<EventBus> mUIBusProvider,
      Provider<UserUseCaseController> mUserUseCaseProvider,
      Provider<CountriesUseCaseController> mCountriesUseCaseProvider,
      Provider<LastLocationsUseCaseController> mLastLocationsControllerProvider) {
    this.mUIBusProvider = mUIBusProvider;
    this.mUserUseCaseProvider = mUserUseCaseProvider;
    this.mCountriesUseCaseProvider = mCountriesUseCaseProvider;
    this.mLastLocationsControllerProvider = mLastLocationsControllerProvider;
  }

  /**
   * Each call returns a new injector that holds only the providers, so one instance can fill many
   * presenters.
   */
  public static MembersInjector<BaseUserAccountPresenter> create(
      Provider<EventBus> mUIBusProvider,
      Provider<UserUseCaseController> mUserUseCaseProvider,
      Provider<CountriesUseCaseController> mCountriesUseCaseProvider,
      Provider<LastLocationsUseCaseController> mLastLocationsControllerProvider) {
    return new BaseUserAccountPresenter_MembersInjector(
        mUIBusProvider, mUserUseCaseProvider, mCountriesUseCaseProvider, mLastLocationsControllerProvider);
  }

  @Override
  public void injectMembers(BaseUserAccountPresenter instance) {
    // The bus field belongs to Presenter, so the setter in Presenter_MembersInjector is used
    // instead of one in this class.
    Presenter_MembersInjector.injectMUIBus(instance, mUIBusProvider.get());
    injectMUserUseCase(instance, mUserUseCaseProvider.get());
    injectMCountriesUseCase(instance, mCountriesUseCaseProvider.get());
    injectMLastLocationsController(instance, mLastLocationsControllerProvider.get());
  }

  public static void injectMUserUseCase(
      BaseUserAccountPresenter instance, UserUseCaseController mUserUseCase) {
    instance.mUserUseCase = mUserUseCase;
  }

  public static void injectMCountriesUseCase(
      BaseUserAccountPresenter instance, CountriesUseCaseController mCountriesUseCase) {
    // Moving either class out of this package would stop this write from compiling.
    instance.mCountriesUseCase = mCountriesUseCase;
  }

  public static void injectMLastLocationsController(
      BaseUserAccountPresenter instance, LastLocationsUseCaseController mLastLocationsController) {
    // The value is stored as given and replaces any earlier value, so a null from the provider is
    // kept as null.
    instance.mLastLocationsController = mLastLocationsController;
  }
}
