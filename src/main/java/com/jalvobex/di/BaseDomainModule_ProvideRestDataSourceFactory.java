/*
 * Supplies the RestDataSource by resolving one EventBus and passing it to the module's
 * provideRestDataSource. A null result is rejected.
 */
package com.jalvobex.di;

import com.jalvobex.mobile.model.rest.RestDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory for BaseDomainModule.provideRestDataSource. Takes the rest bus, which the data
 * source posts its answers on and subscribes to.
 */
public final class BaseDomainModule_ProvideRestDataSourceFactory implements Factory<RestDataSource> {
    private final BaseDomainModule module;
    /**
     * Typed only as EventBus, so nothing here tells it apart from the UI bus provider. The binding
     * wired in decides which bus the data source gets.
     */
    private final Provider<EventBus> restBusProvider;

    public BaseDomainModule_ProvideRestDataSourceFactory(BaseDomainModule baseDomainModule, Provider<EventBus> provider) {
        this.module = baseDomainModule;
        this.restBusProvider = provider;
    }

    /**
     * Resolves the bus afresh on every call and keeps no data source of its own.
     */
    @Override
    public RestDataSource get() {
        return provideRestDataSource(this.module, this.restBusProvider.get());
    }

    public static BaseDomainModule_ProvideRestDataSourceFactory create(BaseDomainModule baseDomainModule, Provider<EventBus> provider) {
        return new BaseDomainModule_ProvideRestDataSourceFactory(baseDomainModule, provider);
    }

    /**
     * A null from the module makes checkNotNullFromProvides throw a NullPointerException.
     */
    public static RestDataSource provideRestDataSource(BaseDomainModule instance, EventBus eventBus) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideRestDataSource(eventBus));
    }
}
