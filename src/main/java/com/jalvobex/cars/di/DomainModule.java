/*
 * Supplies the use-case controllers that presenters receive through the view-scoped component.
 * Each provider method builds its controller on the first call and keeps it in a public field of
 * this module. Every later call on the same module instance then returns that stored object. Most
 * controllers are built from the shared RestDataSource plus two event buses, the one named "UIBus"
 * and the one named "RestBus". The data-migration controller instead reads its persistence path
 * from SingletonCommon. The @ViewsScope annotations also make Dagger keep one result per
 * component, so the field cache only matters if this module instance is shared or called directly.
 */
package com.jalvobex.cars.di;

import com.jalvobex.di.ViewsScope;
import com.jalvobex.domain.cars.AutocompleteCarsUseCaseController;
import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.domain.cars.DataMigrationCarsController;
import com.jalvobex.domain.cars.LastCarsUseCaseController;
import com.jalvobex.domain.cars.SearchCarsUseCaseController;
import com.jalvobex.domain.cars.StoredSearchesCarsUseCaseController;
import com.jalvobex.domain.common.DataMigrationUseCase;
import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.mobile.model.db.FilePersistence;
import com.jalvobex.mobile.model.rest.RestDataSource;

import dagger.Provides;

import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;

/**
 * A module to wrap the providers over the UseCase classes in the domain layer
 */
@dagger.Module
public class DomainModule {
    /**
     * These fields are the module's cache, one per provided type; null means not yet built. They
     * are public, so outside code can read them, or preset one so that the matching provider
     * returns it.
     */
    public ConfigurationCarsUseCaseController configurationUseCaseController;
    public DataMigrationUseCase mDataMigrationController;
    public SearchCarsUseCaseController searchUseCaseController;
    public StoredSearchesCarsUseCaseController storedSearchesUseCaseController;
    public AutocompleteCarsUseCaseController autocompleteCarsUseCaseController;
    public LastCarsUseCaseController lastCarsUseCaseController;

    @Provides
    @ViewsScope
    public ConfigurationCarsUseCaseController provideConfiguration(RestDataSource restDataSource,
                                                                   @Named("UIBus") EventBus uiEventBus, @Named("RestBus") EventBus restEventBus) {
        // The arguments are used only on the first call. Later calls return the stored controller
        // even if they pass a different data source or different buses.
        if (configurationUseCaseController == null) {
            configurationUseCaseController = new ConfigurationCarsUseCaseController(restDataSource, uiEventBus, restEventBus);
        }
        return configurationUseCaseController;
    }

    @Provides
    @ViewsScope
    public StoredSearchesCarsUseCaseController provideStoredSearches(RestDataSource restDataSource,
                                                                      @Named("UIBus") EventBus uiEventBus, @Named("RestBus") EventBus restEventBus) {
        if (storedSearchesUseCaseController == null) {
            storedSearchesUseCaseController = new StoredSearchesCarsUseCaseController(restDataSource, uiEventBus, restEventBus);
        }
        return storedSearchesUseCaseController;
    }

    @Provides
    @ViewsScope
    public SearchCarsUseCaseController provideSearch(RestDataSource restDataSource,
                                                      @Named("UIBus") EventBus uiEventBus, @Named("RestBus") EventBus restEventBus) {
        if (searchUseCaseController == null) {
            searchUseCaseController = new SearchCarsUseCaseController(restDataSource, uiEventBus, restEventBus);
        }
        return searchUseCaseController;
    }

    /**
     * The persistence path from SingletonCommon is read only when the controller is first built.
     * It must be set by then, and later changes to it do not reach the cached controller.
     */
    @Provides
    @ViewsScope
    public DataMigrationUseCase provideDataMigration() {
        if (mDataMigrationController == null) {
            // The field is typed as the DataMigrationUseCase interface, but the object stored is
            // the cars-specific DataMigrationCarsController wrapped around a FilePersistence.
            mDataMigrationController = new DataMigrationCarsController(new FilePersistence(SingletonCommon.getInstance().getPathToPersist()));
        }
        return mDataMigrationController;
    }

    @Provides
    @ViewsScope
    public AutocompleteCarsUseCaseController provideAutocompleteCars(RestDataSource restDataSource,
                                                                     @Named("UIBus") EventBus uiEventBus, @Named("RestBus") EventBus restEventBus) {
        if (autocompleteCarsUseCaseController == null) {
            autocompleteCarsUseCaseController = new AutocompleteCarsUseCaseController(restDataSource, uiEventBus, restEventBus);
        }
        return autocompleteCarsUseCaseController;
    }

    /**
     * Takes no dependencies, unlike the REST-backed controllers, and only calls the no-argument
     * constructor once per module instance.
     */
    @Provides
    @ViewsScope
    public LastCarsUseCaseController provideLastCarsJob() {
        if (lastCarsUseCaseController == null) {
            lastCarsUseCaseController = new LastCarsUseCaseController();
        }
        return lastCarsUseCaseController;
    }

}
