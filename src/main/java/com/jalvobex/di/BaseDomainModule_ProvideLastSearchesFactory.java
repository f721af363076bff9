/*
 * Supplies a LastSearchesUseCaseController by calling the module's no-argument
 * provideLastSearches. It has no other dependency to resolve.
 */
package com.jalvobex.di;

import com.jalvobex.domain.common.search.LastSearchesUseCaseController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for BaseDomainModule.provideLastSearches. Needs only the module, which builds the
 * instance on the first call and keeps it.
 */
public final class BaseDomainModule_ProvideLastSearchesFactory implements Factory<LastSearchesUseCaseController> {
    private final BaseDomainModule module;

    public BaseDomainModule_ProvideLastSearchesFactory(BaseDomainModule baseDomainModule) {
        this.module = baseDomainModule;
    }

    /**
     * This factory caches nothing; every call goes back to the module.
     */
    @Override
    public LastSearchesUseCaseController get() {
        return provideLastSearches(this.module);
    }

    /**
     * Static counterpart of the constructor that adds nothing beyond it.
     */
    public static BaseDomainModule_ProvideLastSearchesFactory create(BaseDomainModule baseDomainModule) {
        return new BaseDomainModule_ProvideLastSearchesFactory(baseDomainModule);
    }

    /**
     * A null from the module makes checkNotNullFromProvides throw a NullPointerException instead
     * of returning null.
     */
    public static LastSearchesUseCaseController provideLastSearches(BaseDomainModule instance) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideLastSearches());
    }
}
