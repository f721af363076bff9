/*
 * Adapts the module's provideUser method to Dagger's Factory interface. get() asks each of the
 * three providers for a value and passes them, with the module, to the static provideUser. That
 * method calls the module and rejects a null result.
 */
package com.jalvobex.di;

import com.jalvobex.domain.common.user.UserUseCaseController;
import com.jalvobex.mobile.model.rest.RestDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory for BaseDomainModule.provideUser. The providers come in the order data source, UI
 * bus, rest bus, matching the module method. Two of them share the EventBus type, so a swap would
 * still compile.
 */
public final class BaseDomainModule_ProvideUserFactory implements Factory<UserUseCaseController> {
    private final BaseDomainModule module;
    private final Provider<RestDataSource> restDataSourceProvider;
    private final Provider<EventBus> uiBusProvider;
    private final Provider<EventBus> restBusProvider;

    public BaseDomainModule_ProvideUserFactory(BaseDomainModule baseDomainModule,
            Provider<RestDataSource> provider, Provider<EventBus> provider2, Provider<EventBus> provider3) {
        this.module = baseDomainModule;
        this.restDataSourceProvider = provider;
        this.uiBusProvider = provider2;
        this.restBusProvider = provider3;
    }

    @Override
    public UserUseCaseController get() {
        // Nothing is cached here, so each get() calls the module again with whatever the providers
        // return at that moment.
        return provideUser(this.module, this.restDataSourceProvider.get(),
                this.uiBusProvider.get(), this.restBusProvider.get());
    }

    public static BaseDomainModule_ProvideUserFactory create(BaseDomainModule baseDomainModule,
            Provider<RestDataSource> provider, Provider<EventBus> provider2, Provider<EventBus> provider3) {
        return new BaseDomainModule_ProvideUserFactory(baseDomainModule, provider, provider2, provider3);
    }

    /**
     * Being static, it can be called with ready values and no factory instance. The two EventBus
     * arguments are told apart only by position.
     */
    public static UserUseCaseController provideUser(BaseDomainModule instance,
            RestDataSource restDataSource, EventBus eventBus, EventBus eventBus2) {
        // Throws NullPointerException when the module returns null, so callers never receive a
        // null controller.
        return Preconditions.checkNotNullFromProvides(
                instance.provideUser(restDataSource, eventBus, eventBus2));
    }
}
