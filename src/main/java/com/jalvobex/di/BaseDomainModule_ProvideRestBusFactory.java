package com.jalvobex.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory for BaseDomainModule.provideRestBus. Needs only the module, which builds the
 * instance on the first call and keeps it.
 */
public final class BaseDomainModule_ProvideRestBusFactory implements Factory<EventBus> {
    private final BaseDomainModule module;

    public BaseDomainModule_ProvideRestBusFactory(BaseDomainModule baseDomainModule) {
        this.module = baseDomainModule;
    }

    @Override
    public EventBus get() {
        return provideRestBus(this.module);
    }

    public static BaseDomainModule_ProvideRestBusFactory create(BaseDomainModule baseDomainModule) {
        return new BaseDomainModule_ProvideRestBusFactory(baseDomainModule);
    }

    /**
     * Throws NullPointerException if the module returns null, which its lazy construction rules
     * out.
     */
    public static EventBus provideRestBus(BaseDomainModule instance) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideRestBus());
    }
}
