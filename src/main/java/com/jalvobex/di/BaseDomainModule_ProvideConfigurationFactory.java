/*
 * Builds a ConfigurationUseCaseController for the dependency graph. It resolves three providers,
 * passes their values to the module's provideConfiguration, and rejects a null result. Callers
 * holding providers use the instance form, and callers already holding the values use the static
 * provideConfiguration.
 */
package com.jalvobex.di;

import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.mobile.model.rest.RestDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory for BaseDomainModule.provideConfiguration. The providers come in the order data
 * source, UI bus, rest bus, matching the module method. Two of them share the EventBus type, so a
 * swap would still compile.
 */
public final class BaseDomainModule_ProvideConfigurationFactory implements Factory<ConfigurationUseCaseController> {
    private final BaseDomainModule module;
    private final Provider<RestDataSource> restDataSourceProvider;
    /**
     * Its value reaches the module as the static method's eventBus parameter, while
     * restBusProvider's value arrives as eventBus2.
     */
    private final Provider<EventBus> uiBusProvider;
    private final Provider<EventBus> restBusProvider;

    public BaseDomainModule_ProvideConfigurationFactory(BaseDomainModule baseDomainModule,
            Provider<RestDataSource> provider, Provider<EventBus> provider2, Provider<EventBus> provider3) {
        this.module = baseDomainModule;
        this.restDataSourceProvider = provider;
        this.uiBusProvider = provider2;
        this.restBusProvider = provider3;
    }

    /**
     * Each call asks all three providers afresh, in field order. Whether the same data source and
     * buses come back depends on how those providers are scoped, not on this factory.
     */
    @Override
    public ConfigurationUseCaseController get() {
        return provideConfiguration(this.module, this.restDataSourceProvider.get(),
                this.uiBusProvider.get(), this.restBusProvider.get());
    }

    public static BaseDomainModule_ProvideConfigurationFactory create(BaseDomainModule baseDomainModule,
            Provider<RestDataSource> provider, Provider<EventBus> provider2, Provider<EventBus> provider3) {
        return new BaseDomainModule_ProvideConfigurationFactory(baseDomainModule, provider, provider2, provider3);
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException if the module returns null, so this
     * method never hands null to the graph.
     */
    public static ConfigurationUseCaseController provideConfiguration(BaseDomainModule instance,
            RestDataSource restDataSource, EventBus eventBus, EventBus eventBus2) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideConfiguration(restDataSource, eventBus, eventBus2));
    }
}
