/*
 * Dagger factory for DomainModule.provideLastCarsJob. It holds only the module, since that
 * controller is built with no dependencies.
 */
package com.jalvobex.cars.di;

import com.jalvobex.domain.cars.LastCarsUseCaseController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideLastCarsJobFactory implements Factory<LastCarsUseCaseController> {
    private final DomainModule module;

    public DomainModule_ProvideLastCarsJobFactory(DomainModule domainModule) {
        this.module = domainModule;
    }

    @Override
    public LastCarsUseCaseController get() {
        return provideLastCarsJob(this.module);
    }

    public static DomainModule_ProvideLastCarsJobFactory create(DomainModule domainModule) {
        return new DomainModule_ProvideLastCarsJobFactory(domainModule);
    }

    public static LastCarsUseCaseController provideLastCarsJob(DomainModule instance) {
        // Each get() ends up here. The module returns the same stored controller after the first
        // call, and Dagger's check rejects a null result.
        return Preconditions.checkNotNullFromProvides(
                instance.provideLastCarsJob());
    }
}
