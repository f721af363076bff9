package com.jalvobex.domain.common;

/**
 * Data migration use case, run when the app is updated.
 */
public interface DataMigrationUseCase {

    void migrateData(int pOldVersion, int pNewVersion);
}
