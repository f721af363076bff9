/*
 * Fills an InitialPresenter's dependencies from nine Dagger providers. A caller builds the
 * injector once, through create or the constructor, and both only store the providers; it then
 * calls injectMembers for each presenter instance. injectMembers asks every provider for one value
 * and hands it to a static setter. The event bus goes through Presenter_MembersInjector, five
 * controllers go through BaseInitialPresenter_MembersInjector, and the last three go through this
 * class's own setters, which assign the presenter's fields directly. The providers are the only
 * state, and every injection this injector performs shares them.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.domain.cars.StoredSearchesCarsUseCaseController;
import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.DataMigrationUseCase;
import com.jalvobex.domain.common.HeadersUseCaseController;
import com.jalvobex.domain.common.listing.MyListingsUseCase;
import com.jalvobex.domain.common.search.LastSearchesUseCaseController;
import com.jalvobex.domain.common.user.UserUseCaseController;
import com.jalvobex.mvp.presenters.BaseInitialPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.Presenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class InitialPresenter_MembersInjector implements MembersInjector<InitialPresenter> {
  /**
   * Each provider is kept for the injector's whole life and asked once per injectMembers call, so
   * whether two presenters share an instance depends on the provider, not on this class.
   */
  private final Provider<EventBus> mUIBusProvider;

  private final Provider<CountriesUseCaseController> mCountriesControllerProvider;

  private final Provider<UserUseCaseController> mUserControllerProvider;

  private final Provider<HeadersUseCaseController> mHeadersControllerProvider;

  private final Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider;

  private final Provider<MyListingsUseCase> myListingsUseCaseProvider;

  private final Provider<ConfigurationCarsUseCaseController> mConfigurationControllerProvider;

  private final Provider<DataMigrationUseCase> mDataMigrationControllerProvider;

  private final Provider<StoredSearchesCarsUseCaseController> mStoredSearchesUseCaseControllerProvider;

  /**
   * Only stores the providers without calling them; no dependency is resolved until injectMembers
   * runs.
   */
  public InitialPresenter_MembersInjector(
      Provider<EventBus> mUIBusProvider,
      Provider<CountriesUseCaseController> mCountriesControllerProvider,
      Provider<UserUseCaseController> mUserControllerProvider,
      Provider<HeadersUseCaseController> mHeadersControllerProvider,
      Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider,
      Provider<MyListingsUseCase> myListingsUseCaseProvider,
      Provider<ConfigurationCarsUseCaseController> mConfigurationControllerProvider,
      Provider<DataMigrationUseCase> mDataMigrationControllerProvider,
      Provider<StoredSearchesCarsUseCaseController> mStoredSearchesUseCaseControllerProvider) {
    this.mUIBusProvider = mUIBusProvider;
    this.mCountriesControllerProvider = mCountriesControllerProvider;
    this.mUserControllerProvider = mUserControllerProvider;
    this.mHeadersControllerProvider = mHeadersControllerProvider;
    this.mLastSearchesUseCaseProvider = mLastSearchesUseCaseProvider;
    this.myListingsUseCaseProvider = myListingsUseCaseProvider;
    this.mConfigurationControllerProvider = mConfigurationControllerProvider;
    this.mDataMigrationControllerProvider = mDataMigrationControllerProvider;
    this.mStoredSearchesUseCaseControllerProvider = mStoredSearchesUseCaseControllerProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returning the injector typed as
   * Dagger's MembersInjector interface so callers need not name this class.
   */
  public static MembersInjector<InitialPresenter> create(
      Provider<EventBus> mUIBusProvider,
      Provider<CountriesUseCaseController> mCountriesControllerProvider,
      Provider<UserUseCaseController> mUserControllerProvider,
      Provider<HeadersUseCaseController> mHeadersControllerProvider,
      Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider,
      Provider<MyListingsUseCase> myListingsUseCaseProvider,
      Provider<ConfigurationCarsUseCaseController> mConfigurationControllerProvider,
      Provider<DataMigrationUseCase> mDataMigrationControllerProvider,
      Provider<StoredSearchesCarsUseCaseController> mStoredSearchesUseCaseControllerProvider) {
    return new InitialPresenter_MembersInjector(
        mUIBusProvider,
        mCountriesControllerProvider,
        mUserControllerProvider,
        mHeadersControllerProvider,
        mLastSearchesUseCaseProvider,
        myListingsUseCaseProvider,
        mConfigurationControllerProvider,
        mDataMigrationControllerProvider,
        mStoredSearchesUseCaseControllerProvider);
  }

  /**
   * Values are fetched and assigned one at a time in the order below; if any provider's get
   * throws, every later field on the instance stays unset.
   */
  @Override
  public void injectMembers(InitialPresenter instance) {
    Presenter_MembersInjector.injectMUIBus(instance, mUIBusProvider.get());
    // These five controllers are assigned through BaseInitialPresenter_MembersInjector's static
    // setters, so this class reuses that injector's assignment code instead of writing those
    // fields itself.
    BaseInitialPresenter_MembersInjector.injectMCountriesController(
        instance, mCountriesControllerProvider.get());
    BaseInitialPresenter_MembersInjector.injectMUserController(instance, mUserControllerProvider.get());
    BaseInitialPresenter_MembersInjector.injectMHeadersController(
        instance, mHeadersControllerProvider.get());
    BaseInitialPresenter_MembersInjector.injectMLastSearchesUseCase(
        instance, mLastSearchesUseCaseProvider.get());
    BaseInitialPresenter_MembersInjector.injectMyListingsUseCase(
        instance, myListingsUseCaseProvider.get());
    // The remaining three dependencies are assigned by this class's own setters, declared below.
    injectMConfigurationController(instance, mConfigurationControllerProvider.get());
    injectMDataMigrationController(instance, mDataMigrationControllerProvider.get());
    injectMStoredSearchesUseCaseController(instance, mStoredSearchesUseCaseControllerProvider.get());
  }

  /**
   * Like the two setters after it, this is public and static so a single field can be set without
   * a full injectMembers pass; it assigns whatever it is given, null included.
   */
  public static void injectMConfigurationController(
      InitialPresenter instance, ConfigurationCarsUseCaseController mConfigurationController) {
    instance.mConfigurationController = mConfigurationController;
  }

  public static void injectMDataMigrationController(
      InitialPresenter instance, DataMigrationUseCase mDataMigrationController) {
    instance.mDataMigrationController = mDataMigrationController;
  }

  public static void injectMStoredSearchesUseCaseController(
      InitialPresenter instance, StoredSearchesCarsUseCaseController mStoredSearchesUseCaseController) {
    instance.mStoredSearchesUseCaseController = mStoredSearchesUseCaseController;
  }
}
