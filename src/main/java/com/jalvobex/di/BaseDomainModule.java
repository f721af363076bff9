/*
 * Builds the objects of the shared domain layer: two separate EventBus instances, one
 * RestDataSource on the rest bus, and the common use case controllers, most of which receive the
 * data source and both buses. Each provider checks its public field, builds on the first call and
 * returns the stored object afterwards, on top of the one-per-component caching that @Singleton
 * gives. Controllers depend on provideRestDataSource and the named buses through their parameters,
 * so the buses are created first.
 */
package com.jalvobex.di;

import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.FavoritesUseCaseController;
import com.jalvobex.domain.common.HeadersUseCaseController;
import com.jalvobex.domain.common.TrackDataUseCaseController;
import com.jalvobex.domain.common.listing.ListingDataUseCaseController;
import com.jalvobex.domain.common.listing.MyListingsUseCase;
import com.jalvobex.domain.common.listing.MyListingsUseCaseController;
import com.jalvobex.domain.common.listing.ReportListingUseCaseController;
import com.jalvobex.domain.common.listing.SimilarListingsUseCaseController;
import com.jalvobex.domain.common.location.LastLocationsUseCaseController;
import com.jalvobex.domain.common.search.LastSearchesUseCaseController;
import com.jalvobex.domain.common.user.UserListingUseCaseController;
import com.jalvobex.domain.common.user.UserUseCaseController;
import com.jalvobex.mobile.model.rest.RestDataSource;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

/**
 * A module to wrap the providers of the buses, the data source and the common UseCase classes.
 * As in DomainModule, each provider keeps what it built in a public field and returns it on later
 * calls, so one module instance holds one of each.
 */
@Module
public class BaseDomainModule {
    /**
     * Public and non-final: a field filled before the first provider call is returned instead of a
     * new object being built.
     */
    public EventBus uiBus;
    public EventBus restBus;
    public RestDataSource restDataSource;
    public CountriesUseCaseController countriesUseCaseController;
    public UserUseCaseController userUseCaseController;
    public HeadersUseCaseController headersUseCaseController;
    public ConfigurationUseCaseController configurationUseCaseController;
    public LastSearchesUseCaseController lastSearchesUseCaseController;
    public LastLocationsUseCaseController lastLocationsUseCaseController;
    /**
     * Typed as the interface; provideMyListingsController fills it with a
     * MyListingsUseCaseController.
     */
    public MyListingsUseCase myListingsUseCase;
    public UserListingUseCaseController userListingUseCaseController;
    public ListingDataUseCaseController listingDataUseCaseController;
    public SimilarListingsUseCaseController similarListingsUseCaseController;
    public FavoritesUseCaseController favoritesUseCaseController;
    public TrackDataUseCaseController trackDataUseCaseController;
    public ReportListingUseCaseController reportListingUseCaseController;

    /**
     * Carries the answers of the domain to the presenters.
     */
    @Provides
    @Singleton
    @Named("UIBus")
    public EventBus provideUIBus() {
        // Check-then-set keeps one bus per module instance, so two components built from the same
        // module would still share it.
        if (uiBus == null) {
            // A new instance, not the EventBus default, so its subscribers and posts stay apart
            // from the default bus and from the rest bus.
            uiBus = new EventBus();
        }
        return uiBus;
    }

    /**
     * Carries the data source's answers to the controllers, and domains to the data source.
     */
    @Provides
    @Singleton
    @Named("RestBus")
    public EventBus provideRestBus() {
        // Created independently of uiBus; the two are only ever told apart by their @Named
        // qualifiers.
        if (restBus == null) {
            restBus = new EventBus();
        }
        return restBus;
    }

    @Provides
    @Singleton
    public RestDataSource provideRestDataSource(@Named("RestBus") EventBus restEventBus) {
        // Registration runs only on first construction, which matters because EventBus throws when
        // the same subscriber is registered twice.
        if (restDataSource == null) {
            restDataSource = new RestDataSource(restEventBus);
            // It subscribes setDomain, so a domain posted on the rest bus repoints its endpoint.
            restEventBus.register(restDataSource);
        }
        return restDataSource;
    }

    @Provides
    @Singleton
    public CountriesUseCaseController provideCountries(RestDataSource restDataSource,
                                                       @Named("UIBus") EventBus uiEventBus, @Named("RestBus") EventBus restEventBus) {
        if (countriesUseCaseController == null) {
            countriesUseCaseController = new CountriesUseCaseController(restDataSource, uiEventBus, restEventBus);
        }
        return countriesUseCaseController;
    }

    @Provides
    @Singleton
    public UserUseCaseController provideUser(RestDataSource restDataSource,
                                             @Named("UIBus") EventBus uiEventBus, @Named("RestBus") EventBus restEventBus) {
        if (userUseCaseController == null) {
            userUseCaseController = new UserUseCaseController(restDataSource, uiEventBus, restEventBus);
        }
        return userUseCaseController;
    }

    @Provides
    @Singleton
    public HeadersUseCaseController provideHeaders(RestDataSource restDataSource,
                                                   @Named("UIBus") EventBus uiEventBus, @Named("RestBus") EventBus restEventBus) {
        if (headersUseCaseController == null) {
            headersUseCaseController = new HeadersUseCaseController(restDataSource, uiEventBus, restEventBus);
        }
        return headersUseCaseController;
    }

    @Provides
    @Singleton
    public ConfigurationUseCaseController provideConfiguration(RestDataSource restDataSource,
                                                               @Named("UIBus") EventBus uiEventBus, @Named("RestBus") EventBus restEventBus) {
        if (configurationUseCaseController == null) {
            configurationUseCaseController = new ConfigurationUseCaseController(restDataSource, uiEventBus, restEventBus);
        }
        return configurationUseCaseController;
    }

    @Provides
    @Singleton
    public LastSearchesUseCaseController provideLastSearches() {
        // Built with no data source or buses, unlike most controllers here.
        if (lastSearchesUseCaseController == null) {
            lastSearchesUseCaseController = new LastSearchesUseCaseController();
        }
        return lastSearchesUseCaseController;
    }

    @Provides
    @Singleton
    public LastLocationsUseCaseController provideLastLocations() {
        // Also built with no arguments, so it does not depend on the data source or the buses
        // being provided first.
        if (lastLocationsUseCaseController == null) {
            lastLocationsUseCaseController = new LastLocationsUseCaseController();
        }
        return lastLocationsUseCaseController;
    }

    @Provides
    @Singleton
    public MyListingsUseCase provideMyListingsController(RestDataSource restDataSource,
                                                         @Named("UIBus") EventBus uiEventBus, @Named("RestBus") EventBus restEventBus) {
        if (myListingsUseCase == null) {
            // The concrete controller is stored under its interface type and returned as such.
            myListingsUseCase = new MyListingsUseCaseController(restDataSource, uiEventBus, restEventBus);
        }
        return myListingsUseCase;
    }

    @Provides
    @Singleton
    public UserListingUseCaseController provideListingList() {
        // No-argument construction, like the last searches and last locations controllers.
        if (userListingUseCaseController == null) {
            userListingUseCaseController = new UserListingUseCaseController();
        }
        return userListingUseCaseController;
    }

    @Provides
    @Singleton
    public ListingDataUseCaseController provideListingData(RestDataSource restDataSource,
                                                           @Named("UIBus") EventBus uiEventBus, @Named("RestBus") EventBus restEventBus) {
        // Same three collaborators as the other REST controllers, so all of them share the single
        // data source and bus pair.
        if (listingDataUseCaseController == null) {
            listingDataUseCaseController = new ListingDataUseCaseController(restDataSource, uiEventBus, restEventBus);
        }
        return listingDataUseCaseController;
    }

    @Provides
    @Singleton
    public SimilarListingsUseCaseController provideSimilarListings(RestDataSource restDataSource,
                                                                   @Named("UIBus") EventBus uiEventBus, @Named("RestBus") EventBus restEventBus) {
        // Built once per module instance, like the listing data controller above.
        if (similarListingsUseCaseController == null) {
            similarListingsUseCaseController = new SimilarListingsUseCaseController(restDataSource, uiEventBus, restEventBus);
        }
        return similarListingsUseCaseController;
    }

    @Provides
    @Singleton
    public FavoritesUseCaseController provideFavorites(RestDataSource restDataSource,
                                                       @Named("UIBus") EventBus uiEventBus, @Named("RestBus") EventBus restEventBus) {
        // Shares the data source and buses with the other controllers, so favorites answers arrive
        // on the same UI bus the presenters read.
        if (favoritesUseCaseController == null) {
            favoritesUseCaseController = new FavoritesUseCaseController(restDataSource, uiEventBus, restEventBus);
        }
        return favoritesUseCaseController;
    }

    @Provides
    @Singleton
    public TrackDataUseCaseController provideTrackData(RestDataSource restDataSource,
                                                       @Named("UIBus") EventBus uiEventBus, @Named("RestBus") EventBus restEventBus) {
        // Same lazy build; later calls return this stored controller.
        if (trackDataUseCaseController == null) {
            trackDataUseCaseController = new TrackDataUseCaseController(restDataSource, uiEventBus, restEventBus);
        }
        return trackDataUseCaseController;
    }

    @Provides
    @Singleton
    public ReportListingUseCaseController provideReportListing(RestDataSource restDataSource,
                                                               @Named("UIBus") EventBus uiEventBus, @Named("RestBus") EventBus restEventBus) {
        // Last provider of the module; its result is kept in reportListingUseCaseController for
        // later calls.
        if (reportListingUseCaseController == null) {
            reportListingUseCaseController = new ReportListingUseCaseController(restDataSource, uiEventBus, restEventBus);
        }
        return reportListingUseCaseController;
    }
}
