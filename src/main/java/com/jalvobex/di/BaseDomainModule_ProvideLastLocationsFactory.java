/*
 * Supplies a LastLocationsUseCaseController by calling the module's no-argument
 * provideLastLocations. It has no other dependency to resolve.
 */
package com.jalvobex.di;

import com.jalvobex.domain.common.location.LastLocationsUseCaseController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for BaseDomainModule.provideLastLocations. Needs only the module, which builds
 * the instance on the first call and keeps it.
 */
public final class BaseDomainModule_ProvideLastLocationsFactory implements Factory<LastLocationsUseCaseController> {
    private final BaseDomainModule module;

    public BaseDomainModule_ProvideLastLocationsFactory(BaseDomainModule baseDomainModule) {
        this.module = baseDomainModule;
    }

    /**
     * This factory caches nothing; every call goes back to the module.
     */
    @Override
    public LastLocationsUseCaseController get() {
        return provideLastLocations(this.module);
    }

    /**
     * Static counterpart of the constructor that adds nothing beyond it.
     */
    public static BaseDomainModule_ProvideLastLocationsFactory create(BaseDomainModule baseDomainModule) {
        return new BaseDomainModule_ProvideLastLocationsFactory(baseDomainModule);
    }

    /**
     * A null from the module makes checkNotNullFromProvides throw a NullPointerException instead
     * of returning null.
     */
    public static LastLocationsUseCaseController provideLastLocations(BaseDomainModule instance) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideLastLocations());
    }
}
