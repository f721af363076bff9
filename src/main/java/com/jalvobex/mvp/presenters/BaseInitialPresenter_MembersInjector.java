/*
 * Injects a BaseInitialPresenter that already exists, from six providers kept since construction.
 * Each injectMembers call asks every provider for one value, in declaration order, and writes it
 * straight into a field: first the inherited UI bus, through Presenter's injector, then the
 * countries, user, headers, my-listings and last-searches controllers. The static per-field
 * setters hold no state, so code holding some other provider can call them on their own, the way
 * this class calls Presenter_MembersInjector.injectMUIBus.
 */
package com.jalvobex.mvp.presenters;

import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.HeadersUseCaseController;
import com.jalvobex.domain.common.listing.MyListingsUseCase;
import com.jalvobex.domain.common.search.LastSearchesUseCaseController;
import com.jalvobex.domain.common.user.UserUseCaseController;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the UI bus on Presenter, then the five controllers BaseInitialPresenter declares.
 */
public final class BaseInitialPresenter_MembersInjector
    implements MembersInjector<BaseInitialPresenter> {
  private final Provider<EventBus> mUIBusProvider;

  private final Provider<CountriesUseCaseController> mCountriesControllerProvider;

  private final Provider<UserUseCaseController> mUserControllerProvider;

  private final Provider<HeadersUseCaseController> mHeadersControllerProvider;

  private final Provider<MyListingsUseCase> myListingsUseCaseProvider;

  private final Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider;

  public BaseInitialPresenter_MembersInjector(
      Provider<EventBus> mUIBusProvider,
      Provider<CountriesUseCaseController> mCountriesControllerProvider,
      Provider<UserUseCaseController> mUserControllerProvider,
      Provider<HeadersUseCaseController> mHeadersControllerProvider,
      Provider<MyListingsUseCase> myListingsUseCaseProvider,
      Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider) {
    // Providers are stored without a null check. A null one fails only when injectMembers calls
    // its get, with a NullPointerException.
    this.mUIBusProvider = mUIBusProvider;
    this.mCountriesControllerProvider = mCountriesControllerProvider;
    this.mUserControllerProvider = mUserControllerProvider;
    this.mHeadersControllerProvider = mHeadersControllerProvider;
    this.myListingsUseCaseProvider = myListingsUseCaseProvider;
    this.mLastSearchesUseCaseProvider = mLastSearchesUseCaseProvider;
  }

  /**
   * Does the same as the constructor, but returns the object typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<BaseInitialPresenter> create(
      Provider<EventBus> mUIBusProvider,
      Provider<CountriesUseCaseController> mCountriesControllerProvider,
      Provider<UserUseCaseController> mUserControllerProvider,
      Provider<HeadersUseCaseController> mHeadersControllerProvider,
      Provider<MyListingsUseCase> myListingsUseCaseProvider,
      Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider) {
    return new BaseInitialPresenter_MembersInjector(
        mUIBusProvider,
        mCountriesControllerProvider,
        mUserControllerProvider,
        mHeadersControllerProvider,
        myListingsUseCaseProvider,
        mLastSearchesUseCaseProvider);
  }

  /**
   * The instance must already exist. A second call for the same instance asks the providers again
   * and overwrites every field.
   */
  @Override
  public void injectMembers(BaseInitialPresenter instance) {
    // Base-class state is set before subclass state. If any get throws partway, the fields before
    // it are already written and the rest keep their old values.
    Presenter_MembersInjector.injectMUIBus(instance, mUIBusProvider.get());
    injectMCountriesController(instance, mCountriesControllerProvider.get());
    injectMUserController(instance, mUserControllerProvider.get());
    injectMHeadersController(instance, mHeadersControllerProvider.get());
    injectMyListingsUseCase(instance, myListingsUseCaseProvider.get());
    injectMLastSearchesUseCase(instance, mLastSearchesUseCaseProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be reachable from this package. The value is
   * written as given, null included.
   */
  public static void injectMCountriesController(
      BaseInitialPresenter instance, CountriesUseCaseController mCountriesController) {
    instance.mCountriesController = mCountriesController;
  }

  public static void injectMUserController(
      BaseInitialPresenter instance, UserUseCaseController mUserController) {
    instance.mUserController = mUserController;
  }

  public static void injectMHeadersController(
      BaseInitialPresenter instance, HeadersUseCaseController mHeadersController) {
    instance.mHeadersController = mHeadersController;
  }

  public static void injectMyListingsUseCase(
      BaseInitialPresenter instance, MyListingsUseCase myListingsUseCase) {
    instance.myListingsUseCase = myListingsUseCase;
  }

  public static void injectMLastSearchesUseCase(
      BaseInitialPresenter instance, LastSearchesUseCaseController mLastSearchesUseCase) {
    instance.mLastSearchesUseCase = mLastSearchesUseCase;
  }
}
