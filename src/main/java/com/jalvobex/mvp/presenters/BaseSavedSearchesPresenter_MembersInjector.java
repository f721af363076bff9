/*
 * Fills a BaseSavedSearchesPresenter from four providers: first the UI bus field that Presenter
 * declares, then the countries, last-searches and user controllers. Each injectMembers call asks
 * every provider once, in that order, and hands each value to a static setter. Those setters can
 * also be called alone to set one field.
 */
package com.jalvobex.mvp.presenters;

import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.search.LastSearchesUseCaseController;
import com.jalvobex.domain.common.user.UserUseCaseController;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the UI bus on Presenter, then the three controllers BaseSavedSearchesPresenter declares.
 */
public final class BaseSavedSearchesPresenter_MembersInjector
    implements MembersInjector<BaseSavedSearchesPresenter> {
  /**
   * The bus goes to Presenter_MembersInjector's setter rather than a local one, because the field
   * belongs to Presenter.
   */
  private final Provider<EventBus> mUIBusProvider;

  private final Provider<CountriesUseCaseController> mCountriesControllerProvider;

  private final Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider;

  private final Provider<UserUseCaseController> mUserUseCaseProvider;

  public BaseSavedSearchesPresenter_MembersInjector(
      Provider<EventBus> mUIBusProvider,
      Provider<CountriesUseCaseController> mCountriesControllerProvider,
      Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider,
      Provider<UserUseCaseController> mUserUseCaseProvider) {
    // Only the providers are kept here, not their values, so nothing is fetched until
    // injectMembers runs.
    this.mUIBusProvider = mUIBusProvider;
    this.mCountriesControllerProvider = mCountriesControllerProvider;
    this.mLastSearchesUseCaseProvider = mLastSearchesUseCaseProvider;
    this.mUserUseCaseProvider = mUserUseCaseProvider;
  }

  public static MembersInjector<BaseSavedSearchesPresenter> create(
      Provider<EventBus> mUIBusProvider,
      Provider<CountriesUseCaseController> mCountriesControllerProvider,
      Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider,
      Provider<UserUseCaseController> mUserUseCaseProvider) {
    return new BaseSavedSearchesPresenter_MembersInjector(
        mUIBusProvider, mCountriesControllerProvider, mLastSearchesUseCaseProvider, mUserUseCaseProvider);
  }

  @Override
  public void injectMembers(BaseSavedSearchesPresenter instance) {
    // The bus is set before the controllers, so the Presenter part of the object is filled before
    // the fields this subclass declares.
    Presenter_MembersInjector.injectMUIBus(instance, mUIBusProvider.get());
    injectMCountriesController(instance, mCountriesControllerProvider.get());
    injectMLastSearchesUseCase(instance, mLastSearchesUseCaseProvider.get());
    injectMUserUseCase(instance, mUserUseCaseProvider.get());
  }

  public static void injectMCountriesController(
      BaseSavedSearchesPresenter instance, CountriesUseCaseController mCountriesController) {
    // This is a plain write to a public field, so a null from the provider is stored as null.
    instance.mCountriesController = mCountriesController;
  }

  public static void injectMLastSearchesUseCase(
      BaseSavedSearchesPresenter instance, LastSearchesUseCaseController mLastSearchesUseCase) {
    instance.mLastSearchesUseCase = mLastSearchesUseCase;
  }

  public static void injectMUserUseCase(
      BaseSavedSearchesPresenter instance, UserUseCaseController mUserUseCase) {
    instance.mUserUseCase = mUserUseCase;
  }
}
