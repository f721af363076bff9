package com.jalvobex.domain.cars;

import com.jalvobex.domain.common.DataMigrationController;
import com.jalvobex.mobile.model.db.FilePersistence;

/**
 * Data migration of the cars app. It needs no migration beyond the common ones.
 */
public class DataMigrationCarsController extends DataMigrationController {

    public DataMigrationCarsController(FilePersistence pFilePersistence) {
        super(pFilePersistence);
    }
}
