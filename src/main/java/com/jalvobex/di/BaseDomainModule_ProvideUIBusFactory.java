package com.jalvobex.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory for BaseDomainModule.provideUIBus. Needs only the module, which builds the
 * instance on the first call and keeps it.
 */
public final class BaseDomainModule_ProvideUIBusFactory implements Factory<EventBus> {
    private final BaseDomainModule module;

    public BaseDomainModule_ProvideUIBusFactory(BaseDomainModule baseDomainModule) {
        this.module = baseDomainModule;
    }

    @Override
    public EventBus get() {
        return provideUIBus(this.module);
    }

    public static BaseDomainModule_ProvideUIBusFactory create(BaseDomainModule baseDomainModule) {
        return new BaseDomainModule_ProvideUIBusFactory(baseDomainModule);
    }

    /**
     * Throws NullPointerException if the module returns null, which its lazy construction rules
     * out.
     */
    public static EventBus provideUIBus(BaseDomainModule instance) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideUIBus());
    }
}
