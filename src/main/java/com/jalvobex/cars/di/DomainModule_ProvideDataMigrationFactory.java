/*
 * Dagger factory for DomainModule.provideDataMigration. It needs only the module, because that
 * method builds its own persistence from SingletonCommon.
 */
package com.jalvobex.cars.di;

import com.jalvobex.domain.common.DataMigrationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DomainModule_ProvideDataMigrationFactory implements Factory<DataMigrationUseCase> {
    private final DomainModule module;

    public DomainModule_ProvideDataMigrationFactory(DomainModule domainModule) {
        this.module = domainModule;
    }

    @Override
    public DataMigrationUseCase get() {
        return provideDataMigration(this.module);
    }

    public static DomainModule_ProvideDataMigrationFactory create(DomainModule domainModule) {
        return new DomainModule_ProvideDataMigrationFactory(domainModule);
    }

    public static DataMigrationUseCase provideDataMigration(DomainModule instance) {
        // Throws through Dagger's null check if the module ever returns null instead of a
        // migration use case.
        return Preconditions.checkNotNullFromProvides(
                instance.provideDataMigration());
    }
}
