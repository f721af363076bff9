/*
 * Supplies the stored-searches use case controller to Dagger. get() takes a RestDataSource, then a
 * UI EventBus, then a REST EventBus from its providers, and passes them with the module to the
 * static provideStoredSearches. That method calls the module's provider method and rejects a null
 * result. The static create and provideStoredSearches let callers build the factory, or get a
 * controller, without holding a factory instance.
 */
package com.jalvobex.cars.di;

import com.jalvobex.domain.cars.StoredSearchesCarsUseCaseController;
import com.jalvobex.mobile.model.rest.RestDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideStoredSearchesFactory
    implements Factory<StoredSearchesCarsUseCaseController> {
  private final DomainModule module;

  private final Provider<RestDataSource> restDataSourceProvider;

  private final Provider<EventBus> uiBusProvider;

  /**
   * This has the same type as uiBusProvider, so only the argument position tells the two buses
   * apart; swapping them in the constructor or in create would still compile.
   */
  private final Provider<EventBus> restBusProvider;

  public DomainModule_ProvideStoredSearchesFactory(
      DomainModule module,
      Provider<RestDataSource> restDataSourceProvider,
      Provider<EventBus> uiBusProvider,
      Provider<EventBus> restBusProvider) {
    this.module = module;
    this.restDataSourceProvider = restDataSourceProvider;
    this.uiBusProvider = uiBusProvider;
    this.restBusProvider = restBusProvider;
  }

  @Override
  public StoredSearchesCarsUseCaseController get() {
    return provideStoredSearches(
        module, restDataSourceProvider.get(), uiBusProvider.get(), restBusProvider.get());
  }

  public static DomainModule_ProvideStoredSearchesFactory create(
      DomainModule module,
      Provider<RestDataSource> restDataSourceProvider,
      Provider<EventBus> uiBusProvider,
      Provider<EventBus> restBusProvider) {
    return new DomainModule_ProvideStoredSearchesFactory(
        module, restDataSourceProvider, uiBusProvider, restBusProvider);
  }

  public static StoredSearchesCarsUseCaseController provideStoredSearches(
      DomainModule instance,
      RestDataSource restDataSource,
      EventBus uiBus,
      EventBus restBus) {
    // checkNotNullFromProvides throws if the module method returns null, so a null controller
    // fails here instead of later in whatever receives it.
    return Preconditions.checkNotNullFromProvides(
        instance.provideStoredSearches(restDataSource, uiBus, restBus));
  }
}
