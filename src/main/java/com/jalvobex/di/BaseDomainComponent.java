/*
 * Declares the singleton graph built from BaseDomainModule: provision methods expose the two event
 * buses, the REST data source and the common use case controllers, and inject methods fill the
 * base presenters' fields. CarsApplication passes a built instance to
 * DaggerDomainComponent.builder().baseDomainComponent, so the dependent component can use only
 * what is declared here. Because the component is @Singleton, each binding is built once per
 * component instance.
 */
package com.jalvobex.di;

import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.FavoritesUseCaseController;
import com.jalvobex.domain.common.HeadersUseCaseController;
import com.jalvobex.domain.common.TrackDataUseCaseController;
import com.jalvobex.domain.common.listing.ListingDataUseCaseController;
import com.jalvobex.domain.common.listing.MyListingsUseCase;
import com.jalvobex.domain.common.listing.ReportListingUseCaseController;
import com.jalvobex.domain.common.listing.SimilarListingsUseCaseController;
import com.jalvobex.domain.common.location.LastLocationsUseCaseController;
import com.jalvobex.domain.common.search.LastSearchesUseCaseController;
import com.jalvobex.domain.common.user.UserListingUseCaseController;
import com.jalvobex.domain.common.user.UserUseCaseController;
import com.jalvobex.mobile.model.rest.RestDataSource;
import com.jalvobex.mvp.presenters.BaseConfigurationPresenter;
import com.jalvobex.mvp.presenters.BaseCountriesPresenter;
import com.jalvobex.mvp.presenters.BaseInitialPresenter;
import com.jalvobex.mvp.presenters.BaseListingPresenter;
import com.jalvobex.mvp.presenters.BaseLoginPresenter;
import com.jalvobex.mvp.presenters.BaseRateAppPresenter;
import com.jalvobex.mvp.presenters.BaseReportListingPresenter;
import com.jalvobex.mvp.presenters.BaseSavedSearchesPresenter;
import com.jalvobex.mvp.presenters.BaseSearchPresenter;
import com.jalvobex.mvp.presenters.BaseSharedListingPresenter;
import com.jalvobex.mvp.presenters.BaseTrackDataPresenter;
import com.jalvobex.mvp.presenters.BaseUserAccountPresenter;
import com.jalvobex.mvp.presenters.MyListingsPresenter;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger component of the shared library's domain layer. It injects the base presenters and hands
 * the buses, the data source and the common controllers on to the app's component.
 */
@Singleton
@Component(modules = BaseDomainModule.class)
public interface BaseDomainComponent {

    @Named("UIBus")
    EventBus UIBus();

    @Named("RestBus")
    EventBus restBus();

    /**
     * Exposed so the dependent component can use the same data source the common controllers were
     * built with.
     */
    RestDataSource restDataSource();

    /**
     * Each provide method returns the instance BaseDomainModule built, shared with every presenter
     * injected through this component.
     */
    CountriesUseCaseController provideCountries();

    UserUseCaseController provideUser();

    HeadersUseCaseController provideHeaders();

    ConfigurationUseCaseController provideConfiguration();

    LastSearchesUseCaseController provideLastSearches();

    LastLocationsUseCaseController provideLastLocations();

    /**
     * Exposed under the MyListingsUseCase interface; consumers never see the concrete controller
     * type the module builds.
     */
    MyListingsUseCase provideMyListingsController();

    UserListingUseCaseController provideListingList();

    ListingDataUseCaseController provideListingData();

    SimilarListingsUseCaseController provideSimilarListings();

    FavoritesUseCaseController provideFavorites();

    TrackDataUseCaseController provideTrackData();

    ReportListingUseCaseController provideReportListing();

    /**
     * Member injection fills only fields declared in the static type passed and its supertypes, so
     * fields added in an app subclass of a presenter are not injected through these methods.
     */
    void inject(BaseInitialPresenter baseInitialPresenter);

    void inject(BaseLoginPresenter baseLoginPresenter);

    void inject(BaseUserAccountPresenter baseUserAccountPresenter);

    void inject(BaseTrackDataPresenter baseTrackDataPresenter);

    void inject(MyListingsPresenter myListingsPresenter);

    void inject(BaseConfigurationPresenter baseConfigurationPresenter);

    void inject(BaseCountriesPresenter baseCountriesPresenter);

    void inject(BaseListingPresenter baseListingPresenter);

    void inject(BaseSavedSearchesPresenter baseSavedSearchesPresenter);

    void inject(BaseSearchPresenter baseSearchPresenter);

    void inject(BaseSharedListingPresenter baseSharedListingPresenter);

    void inject(BaseReportListingPresenter baseReportListingPresenter);

    void inject(BaseRateAppPresenter baseRateAppPresenter);
}
