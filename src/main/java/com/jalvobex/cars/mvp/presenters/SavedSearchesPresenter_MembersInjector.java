/*
 * Fills a SavedSearchesPresenter's injected fields from eight providers, one per field. The static
 * create method and the constructor take the same eight providers in the same order and only store
 * them, so nothing is fetched until injectMembers runs. injectMembers then asks each provider once
 * and assigns the values in a fixed sequence: first the event bus through the Presenter helper,
 * then three controllers through the BaseSavedSearchesPresenter helper, and last the four fields
 * reached through SavedSearchesPresenter itself, through the static setters below. Because the
 * setters are public and static, other code can assign a single field without building an
 * injector.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.domain.cars.StoredSearchesCarsUseCaseController;
import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.search.LastSearchesUseCaseController;
import com.jalvobex.domain.common.user.UserUseCaseController;
import com.jalvobex.mvp.presenters.BaseSavedSearchesPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.Presenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SavedSearchesPresenter_MembersInjector
    implements MembersInjector<SavedSearchesPresenter> {
  private final Provider<EventBus> mUIBusProvider;

  private final Provider<CountriesUseCaseController> mCountriesControllerProvider;

  private final Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider;

  private final Provider<UserUseCaseController> mUserUseCaseProvider;

  private final Provider<StoredSearchesCarsUseCaseController> mStoredSearchesUseCaseProvider;

  private final Provider<ConfigurationCarsUseCaseController> mConfigurationCarsUseCaseProvider;

  /**
   * A second provider of the same type as mCountriesControllerProvider. This one feeds the field
   * reached through SavedSearchesPresenter, while the first one feeds the base-class setter.
   */
  private final Provider<CountriesUseCaseController> mCountriesControllerProvider2;

  /**
   * Like mCountriesControllerProvider2, this feeds the subclass-side field, while
   * mLastSearchesUseCaseProvider feeds the base-class setter.
   */
  private final Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider2;

  /**
   * Parameters are positional, and two pairs share a type (CountriesUseCaseController and
   * LastSearchesUseCaseController). Swapping the two members of a pair still compiles but sends
   * each instance to the other field.
   */
  public SavedSearchesPresenter_MembersInjector(
      Provider<EventBus> mUIBusProvider,
      Provider<CountriesUseCaseController> mCountriesControllerProvider,
      Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider,
      Provider<UserUseCaseController> mUserUseCaseProvider,
      Provider<StoredSearchesCarsUseCaseController> mStoredSearchesUseCaseProvider,
      Provider<ConfigurationCarsUseCaseController> mConfigurationCarsUseCaseProvider,
      Provider<CountriesUseCaseController> mCountriesControllerProvider2,
      Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider2) {
    this.mUIBusProvider = mUIBusProvider;
    this.mCountriesControllerProvider = mCountriesControllerProvider;
    this.mLastSearchesUseCaseProvider = mLastSearchesUseCaseProvider;
    this.mUserUseCaseProvider = mUserUseCaseProvider;
    this.mStoredSearchesUseCaseProvider = mStoredSearchesUseCaseProvider;
    this.mConfigurationCarsUseCaseProvider = mConfigurationCarsUseCaseProvider;
    this.mCountriesControllerProvider2 = mCountriesControllerProvider2;
    this.mLastSearchesUseCaseProvider2 = mLastSearchesUseCaseProvider2;
  }

  public static MembersInjector<SavedSearchesPresenter> create(
      Provider<EventBus> mUIBusProvider,
      Provider<CountriesUseCaseController> mCountriesControllerProvider,
      Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider,
      Provider<UserUseCaseController> mUserUseCaseProvider,
      Provider<StoredSearchesCarsUseCaseController> mStoredSearchesUseCaseProvider,
      Provider<ConfigurationCarsUseCaseController> mConfigurationCarsUseCaseProvider,
      Provider<CountriesUseCaseController> mCountriesControllerProvider2,
      Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider2) {
    return new SavedSearchesPresenter_MembersInjector(
        mUIBusProvider,
        mCountriesControllerProvider,
        mLastSearchesUseCaseProvider,
        mUserUseCaseProvider,
        mStoredSearchesUseCaseProvider,
        mConfigurationCarsUseCaseProvider,
        mCountriesControllerProvider2,
        mLastSearchesUseCaseProvider2);
  }

  @Override
  public void injectMembers(SavedSearchesPresenter instance) {
    // Superclass fields are set before this class's own ones. Each get() is a separate request, so
    // the two countries providers and the two last-searches providers are each asked once per call
    // and may return different instances unless they hand out a shared one.
    Presenter_MembersInjector.injectMUIBus(instance, mUIBusProvider.get());
    BaseSavedSearchesPresenter_MembersInjector.injectMCountriesController(
        instance, mCountriesControllerProvider.get());
    BaseSavedSearchesPresenter_MembersInjector.injectMLastSearchesUseCase(
        instance, mLastSearchesUseCaseProvider.get());
    BaseSavedSearchesPresenter_MembersInjector.injectMUserUseCase(instance, mUserUseCaseProvider.get());
    injectMStoredSearchesUseCase(instance, mStoredSearchesUseCaseProvider.get());
    injectMConfigurationCarsUseCase(instance, mConfigurationCarsUseCaseProvider.get());
    // These two setters write the fields as seen from SavedSearchesPresenter, after the base
    // helper has already set the like-named base-class fields above.
    injectMCountriesController(instance, mCountriesControllerProvider2.get());
    injectMLastSearchesUseCase(instance, mLastSearchesUseCaseProvider2.get());
  }

  public static void injectMStoredSearchesUseCase(
      SavedSearchesPresenter instance, StoredSearchesCarsUseCaseController mStoredSearchesUseCase) {
    instance.mStoredSearchesUseCase = mStoredSearchesUseCase;
  }

  public static void injectMConfigurationCarsUseCase(
      SavedSearchesPresenter instance, ConfigurationCarsUseCaseController mConfigurationCarsUseCase) {
    instance.mConfigurationCarsUseCase = mConfigurationCarsUseCase;
  }

  public static void injectMCountriesController(
      SavedSearchesPresenter instance, CountriesUseCaseController mCountriesController) {
    instance.mCountriesController = mCountriesController;
  }

  public static void injectMLastSearchesUseCase(
      SavedSearchesPresenter instance, LastSearchesUseCaseController mLastSearchesUseCase) {
    instance.mLastSearchesUseCase = mLastSearchesUseCase;
  }
}
