/*
 * Runs a migration step between app versions: when the old version is below 115, it deletes the
 * persisted UserResponse file, and it does nothing when both versions are equal.
 */
package com.jalvobex.domain.common;

import com.jalvobex.mobile.model.db.FilePersistence;
import com.jalvobex.mobile.model.db.FilePersistenceUtils;
import com.jalvobex.mobile.model.entities.v4.common.response.UserResponse;

public abstract class DataMigrationController implements DataMigrationUseCase {

    protected String mOldPathToPersistence;
    protected FilePersistence mFilePersistence;

    public DataMigrationController(FilePersistence pFilePersistence) {
        mFilePersistence = pFilePersistence;
    }

    @Override
    public void migrateData(int pOldVersion, int pNewVersion) {
        if (pOldVersion == pNewVersion) {
            return;
        }

        if (pOldVersion < 115) {
            // A new UserResponse is passed only so the file name can be derived, under the current
            // persistence path.
            FilePersistenceUtils.deleteFile(mFilePersistence.getPathToPersist(),
                    mFilePersistence.getFileName(new UserResponse()));
        }
    }

}
