/*
 * Dagger factory that wraps DomainModule.provideConfiguration. It stores the module and three
 * dependency providers, and on each get() it resolves all three before calling the module. The
 * module then hands back its cached configuration controller after the first build.
 */
package com.jalvobex.cars.di;

import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.mobile.model.rest.RestDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideConfigurationFactory implements Factory<ConfigurationCarsUseCaseController> {
    private final DomainModule module;
    private final Provider<RestDataSource> restDataSourceProvider;
    private final Provider<EventBus> uiBusProvider;
    private final Provider<EventBus> restBusProvider;

    public DomainModule_ProvideConfigurationFactory(DomainModule domainModule,
            Provider<RestDataSource> provider, Provider<EventBus> provider2, Provider<EventBus> provider3) {
        this.module = domainModule;
        this.restDataSourceProvider = provider;
        this.uiBusProvider = provider2;
        this.restBusProvider = provider3;
    }

    @Override
    public ConfigurationCarsUseCaseController get() {
        // Order matters: data source, then the UI bus, then the REST bus. The two buses have the
        // same type, so a swap would still compile but would cross-wire the controller.
        return provideConfiguration(this.module, this.restDataSourceProvider.get(),
                this.uiBusProvider.get(), this.restBusProvider.get());
    }

    public static DomainModule_ProvideConfigurationFactory create(DomainModule domainModule,
            Provider<RestDataSource> provider, Provider<EventBus> provider2, Provider<EventBus> provider3) {
        return new DomainModule_ProvideConfigurationFactory(domainModule, provider, provider2, provider3);
    }

    public static ConfigurationCarsUseCaseController provideConfiguration(DomainModule instance,
            RestDataSource restDataSource, EventBus eventBus, EventBus eventBus2) {
        // A null from the module method is turned into an exception here, so the component never
        // injects a null controller.
        return Preconditions.checkNotNullFromProvides(
                instance.provideConfiguration(restDataSource, eventBus, eventBus2));
    }
}
