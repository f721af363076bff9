/*
 * Dagger factory exposing DomainModule.provideSearch as a Provider of the search controller. It
 * keeps the module plus three providers, and on every get() it resolves all three before
 * delegating. The module returns the same controller after the first call.
 */
package com.jalvobex.cars.di;

import com.jalvobex.domain.cars.SearchCarsUseCaseController;
import com.jalvobex.mobile.model.rest.RestDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideSearchFactory implements Factory<SearchCarsUseCaseController> {
    private final DomainModule module;
    private final Provider<RestDataSource> restDataSourceProvider;
    private final Provider<EventBus> uiBusProvider;
    private final Provider<EventBus> restBusProvider;

    public DomainModule_ProvideSearchFactory(DomainModule domainModule,
            Provider<RestDataSource> provider, Provider<EventBus> provider2, Provider<EventBus> provider3) {
        this.module = domainModule;
        this.restDataSourceProvider = provider;
        this.uiBusProvider = provider2;
        this.restBusProvider = provider3;
    }

    @Override
    public SearchCarsUseCaseController get() {
        // Arguments must stay in data-source, UI-bus, REST-bus order. The two EventBus values are
        // not type-checked against each other.
        return provideSearch(this.module, this.restDataSourceProvider.get(),
                this.uiBusProvider.get(), this.restBusProvider.get());
    }

    public static DomainModule_ProvideSearchFactory create(DomainModule domainModule,
            Provider<RestDataSource> provider, Provider<EventBus> provider2, Provider<EventBus> provider3) {
        return new DomainModule_ProvideSearchFactory(domainModule, provider, provider2, provider3);
    }

    public static SearchCarsUseCaseController provideSearch(DomainModule instance,
            RestDataSource restDataSource, EventBus eventBus, EventBus eventBus2) {
        // Dagger's null check turns a null from the @Provides method into an immediate exception
        // instead of a null injection.
        return Preconditions.checkNotNullFromProvides(
                instance.provideSearch(restDataSource, eventBus, eventBus2));
    }
}
