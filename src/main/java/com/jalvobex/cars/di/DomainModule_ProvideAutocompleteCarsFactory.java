/*
 * Dagger factory that turns DomainModule.provideAutocompleteCars into a Provider. It holds the
 * module plus providers for the data source and both buses. Each get() pulls a fresh value from
 * every provider and passes them to the module. Any repeat reuse comes from the module's own cache
 * and the component's scope, not from this class.
 */
package com.jalvobex.cars.di;

import com.jalvobex.domain.cars.AutocompleteCarsUseCaseController;
import com.jalvobex.mobile.model.rest.RestDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideAutocompleteCarsFactory implements Factory<AutocompleteCarsUseCaseController> {
    private final DomainModule module;
    private final Provider<RestDataSource> restDataSourceProvider;
    private final Provider<EventBus> uiBusProvider;
    private final Provider<EventBus> restBusProvider;

    public DomainModule_ProvideAutocompleteCarsFactory(DomainModule domainModule,
            Provider<RestDataSource> provider, Provider<EventBus> provider2, Provider<EventBus> provider3) {
        this.module = domainModule;
        this.restDataSourceProvider = provider;
        this.uiBusProvider = provider2;
        this.restBusProvider = provider3;
    }

    @Override
    public AutocompleteCarsUseCaseController get() {
        // Both buses share the type EventBus, so only their position tells them apart. The UI bus
        // must go second and the REST bus third, or the controller gets them swapped with no
        // compile error.
        return provideAutocompleteCars(this.module, this.restDataSourceProvider.get(),
                this.uiBusProvider.get(), this.restBusProvider.get());
    }

    public static DomainModule_ProvideAutocompleteCarsFactory create(DomainModule domainModule,
            Provider<RestDataSource> provider, Provider<EventBus> provider2, Provider<EventBus> provider3) {
        return new DomainModule_ProvideAutocompleteCarsFactory(domainModule, provider, provider2, provider3);
    }

    public static AutocompleteCarsUseCaseController provideAutocompleteCars(DomainModule instance,
            RestDataSource restDataSource, EventBus eventBus, EventBus eventBus2) {
        // Dagger's checkNotNullFromProvides throws if the module returns null. A null result from
        // a @Provides method fails here rather than being injected.
        return Preconditions.checkNotNullFromProvides(
                instance.provideAutocompleteCars(restDataSource, eventBus, eventBus2));
    }
}
