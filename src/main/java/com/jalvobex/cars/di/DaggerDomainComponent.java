/*
 * Wires the cars feature's presenters and adapter to their use-case controllers with Dagger's
 * runtime helpers. The Builder takes two optional modules and a required BaseDomainComponent, then
 * creates DomainComponentImpl, whose initialize step sets up providers once: three adapters that
 * forward to the base component, six single-instance controller providers fed by those adapters,
 * and two single-instance presenter providers that receive the component itself. Each inject
 * overload passes its target to a private method that writes fields through MembersInjector
 * helpers, calling the shared Presenter and Base helpers before the screen-specific ones.
 * Base-component values are requested again on every injection, while module-provided controllers
 * are built once and shared by all targets of one component instance.
 */
package com.jalvobex.cars.di;

import com.jalvobex.cars.mvp.presenters.AdsPresenter;
import com.jalvobex.cars.mvp.presenters.AdsPresenter_MembersInjector;
import com.jalvobex.cars.mvp.presenters.CarsPresenter;
import com.jalvobex.cars.mvp.presenters.CarsPresenter_MembersInjector;
import com.jalvobex.cars.mvp.presenters.ConfigurationPresenter;
import com.jalvobex.cars.mvp.presenters.ConfigurationPresenter_MembersInjector;
import com.jalvobex.cars.mvp.presenters.CountriesPresenter;
import com.jalvobex.cars.mvp.presenters.CountriesPresenter_MembersInjector;
import com.jalvobex.cars.mvp.presenters.FavoritesPresenter;
import com.jalvobex.cars.mvp.presenters.FavoritesPresenter_MembersInjector;
import com.jalvobex.cars.mvp.presenters.FiltersPresenter;
import com.jalvobex.cars.mvp.presenters.FiltersPresenter_MembersInjector;
import com.jalvobex.cars.mvp.presenters.InitialPresenter;
import com.jalvobex.cars.mvp.presenters.InitialPresenter_MembersInjector;
import com.jalvobex.cars.mvp.presenters.LastSearchesPresenter;
import com.jalvobex.cars.mvp.presenters.LastSearchesPresenter_MembersInjector;
import com.jalvobex.cars.mvp.presenters.ListingResultsPresenter;
import com.jalvobex.cars.mvp.presenters.ListingResultsPresenter_MembersInjector;
import com.jalvobex.cars.mvp.presenters.LoginPresenter;
import com.jalvobex.cars.mvp.presenters.LoginPresenter_MembersInjector;
import com.jalvobex.cars.mvp.presenters.RateAppPresenter;
import com.jalvobex.cars.mvp.presenters.RateAppPresenter_MembersInjector;
import com.jalvobex.cars.mvp.presenters.SavedSearchesPresenter;
import com.jalvobex.cars.mvp.presenters.SavedSearchesPresenter_MembersInjector;
import com.jalvobex.cars.mvp.presenters.SearchPresenter;
import com.jalvobex.cars.mvp.presenters.SearchPresenter_MembersInjector;
import com.jalvobex.cars.mvp.presenters.SharedListingPresenter;
import com.jalvobex.cars.mvp.presenters.TrackDataPresenter;
import com.jalvobex.cars.mvp.presenters.TrackDataPresenter_MembersInjector;
import com.jalvobex.cars.mvp.presenters.UserAccountPresenter;
import com.jalvobex.cars.mvp.presenters.UserAccountPresenter_MembersInjector;
import com.jalvobex.cars.views.adapters.ListingRecyclerAdapter;
import com.jalvobex.cars.views.adapters.ListingRecyclerAdapter_MembersInjector;
import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.cars.AutocompleteCarsUseCaseController;
import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.domain.cars.LastCarsUseCaseController;
import com.jalvobex.domain.cars.SearchCarsUseCaseController;
import com.jalvobex.domain.cars.StoredSearchesCarsUseCaseController;
import com.jalvobex.domain.common.DataMigrationUseCase;
import com.jalvobex.mobile.model.rest.RestDataSource;
import com.jalvobex.mvp.presenters.BaseConfigurationPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.BaseCountriesPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.BaseFilterPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.BaseInitialPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.BaseListingPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.BaseLoginPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.BaseReportListingPresenter;
import com.jalvobex.mvp.presenters.BaseReportListingPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.BaseSavedSearchesPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.BaseSearchPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.BaseSharedListingPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.BaseTrackDataPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.BaseUserAccountPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.Presenter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only the builder entry point and nested types; the component itself is
 * DomainComponentImpl, reached through build().
 */
public final class DaggerDomainComponent {
   /**
    * The private constructor means the outer class is never instantiated; builder() is the only
    * way in.
    */
   private DaggerDomainComponent() {
   }

   /**
    * Each call returns a new Builder, so two builders share no modules, base component or cached
    * controllers.
    */
   public static DaggerDomainComponent.Builder builder() {
      return new DaggerDomainComponent.Builder();
   }

   /**
    * The object callers get back from build(). Every inject method reads either the stored base
    * component directly or a provider set up in initialize, so initialize must finish before any
    * inject call.
    */
   private static final class DomainComponentImpl implements DomainComponent {
      /**
       * Self-reference set in a field initializer, which runs before the constructor body, so it
       * is already non-null when initialize wraps it in a provider for the presenter factories.
       */
      private final DaggerDomainComponent.DomainComponentImpl domainComponentImpl = this;
      /**
       * Adapter that forwards to the base component without caching; it serves only as an input to
       * the controller factories.
       */
      private Provider<RestDataSource> restDataSourceProvider;
      /**
       * Adapter over the base component's UIBus(). The inject methods call UIBus() directly
       * instead of going through this provider.
       */
      private Provider<EventBus> UIBusProvider;
      private Provider<EventBus> restBusProvider;
      /**
       * Wrapped in DoubleCheck, so the first get() builds the controller and every later get() on
       * this component returns that same object. For example, injecting an InitialPresenter and
       * then a LoginPresenter gives both the same configuration controller.
       */
      private Provider<ConfigurationCarsUseCaseController> provideConfigurationProvider;
      private Provider<DataMigrationUseCase> provideDataMigrationProvider;
      private Provider<StoredSearchesCarsUseCaseController> provideStoredSearchesProvider;
      private Provider<SearchCarsUseCaseController> provideSearchProvider;
      private Provider<AutocompleteCarsUseCaseController> provideAutocompleteCarsProvider;
      private Provider<LastCarsUseCaseController> provideLastCarsJobProvider;
      /**
       * Provider over this component, letting presenter factories depend on the component that
       * owns them.
       */
      private Provider<DomainComponent> domainComponentProvider;
      private Provider<AdsPresenter> provideAdsPresenterProvider;
      /**
       * Provider over the base component, needed only by the countries presenter factory.
       */
      private Provider<BaseDomainComponent> baseDomainComponentProvider;
      private Provider<CountriesPresenter> provideCountriesPresenterProvider;
      /**
       * Read directly by the inject methods for every value that comes from the parent component
       * rather than from DomainModule.
       */
      private final BaseDomainComponent baseDomainComponent;

      /**
       * Stores the base component before initialize so the field is set by the time any inject
       * method can run; initialize itself works from the parameters.
       */
      private DomainComponentImpl(DomainModule domainModuleParam, PresenterModule presenterModuleParam, BaseDomainComponent baseDomainComponentParam) {
         this.baseDomainComponent = baseDomainComponentParam;
         this.initialize(domainModuleParam, presenterModuleParam, baseDomainComponentParam);
      }

      /**
       * Order matters: the three adapters must exist before the controller factories capture them,
       * and domainComponentProvider must exist before the two presenter providers that take it.
       * Nothing is constructed eagerly here, because DoubleCheck defers each factory until its
       * first get().
       */
      private void initialize(final DomainModule domainModuleParam, final PresenterModule presenterModuleParam, final BaseDomainComponent baseDomainComponentParam) {
         this.restDataSourceProvider = new DaggerDomainComponent.DomainComponentImpl.RestDataSourceProvider(baseDomainComponentParam);
         this.UIBusProvider = new DaggerDomainComponent.DomainComponentImpl.UIBusProvider(baseDomainComponentParam);
         this.restBusProvider = new DaggerDomainComponent.DomainComponentImpl.RestBusProvider(baseDomainComponentParam);
         // The configuration, stored-searches, search and autocomplete controllers each receive
         // the same three adapters: the REST data source, the UI bus and the REST bus.
         this.provideConfigurationProvider = DoubleCheck.provider(DomainModule_ProvideConfigurationFactory.create(domainModuleParam, this.restDataSourceProvider, this.UIBusProvider, this.restBusProvider));
         // Built from the module alone, with no input from the base component.
         this.provideDataMigrationProvider = DoubleCheck.provider(DomainModule_ProvideDataMigrationFactory.create(domainModuleParam));
         this.provideStoredSearchesProvider = DoubleCheck.provider(DomainModule_ProvideStoredSearchesFactory.create(domainModuleParam, this.restDataSourceProvider, this.UIBusProvider, this.restBusProvider));
         this.provideSearchProvider = DoubleCheck.provider(DomainModule_ProvideSearchFactory.create(domainModuleParam, this.restDataSourceProvider, this.UIBusProvider, this.restBusProvider));
         this.provideAutocompleteCarsProvider = DoubleCheck.provider(DomainModule_ProvideAutocompleteCarsFactory.create(domainModuleParam, this.restDataSourceProvider, this.UIBusProvider, this.restBusProvider));
         // Like the data-migration provider, this factory takes only the module.
         this.provideLastCarsJobProvider = DoubleCheck.provider(DomainModule_ProvideLastCarsJobFactory.create(domainModuleParam));
         // Passes this component into a provider while still inside its constructor. That works
         // only because the DoubleCheck-wrapped presenter factories do not call get() until an
         // inject call after construction.
         this.domainComponentProvider = InstanceFactory.create(this.domainComponentImpl);
         this.provideAdsPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideAdsPresenterFactory.create(presenterModuleParam, this.domainComponentProvider));
         // Wraps the base component so the countries presenter factory can take it as a provider
         // input.
         this.baseDomainComponentProvider = InstanceFactory.create(baseDomainComponentParam);
         // The countries presenter depends on both the base component and this component;
         // DoubleCheck makes it a single instance per component.
         this.provideCountriesPresenterProvider = DoubleCheck.provider(PresenterModule_ProvideCountriesPresenterFactory.create(presenterModuleParam, this.baseDomainComponentProvider, this.domainComponentProvider));
      }

      /**
       * Each inject overload only forwards to a private helper. The helper returns the same
       * instance, and the overload discards that return value.
       */
      @Override
      public void inject(InitialPresenter initialPresenterParam) {
         this.injectInitialPresenter(initialPresenterParam);
      }

      @Override
      public void inject(LoginPresenter loginPresenterParam) {
         this.injectLoginPresenter(loginPresenterParam);
      }

      @Override
      public void inject(RateAppPresenter rateAppPresenterParam) {
         this.injectRateAppPresenter(rateAppPresenterParam);
      }

      @Override
      public void inject(SavedSearchesPresenter savedSearchesPresenterParam) {
         this.injectSavedSearchesPresenter(savedSearchesPresenterParam);
      }

      @Override
      public void inject(CountriesPresenter countriesPresenterParam) {
         this.injectCountriesPresenter(countriesPresenterParam);
      }

      @Override
      public void inject(ConfigurationPresenter configurationPresenterParam) {
         this.injectConfigurationPresenter(configurationPresenterParam);
      }

      @Override
      public void inject(SearchPresenter searchPresenterParam) {
         this.injectSearchPresenter(searchPresenterParam);
      }

      @Override
      public void inject(FiltersPresenter filtersPresenterParam) {
         this.injectFiltersPresenter(filtersPresenterParam);
      }

      @Override
      public void inject(ListingResultsPresenter listingResultsPresenterParam) {
         this.injectListingResultsPresenter(listingResultsPresenterParam);
      }

      @Override
      public void inject(CarsPresenter carsPresenterParam) {
         this.injectCarsPresenter(carsPresenterParam);
      }

      @Override
      public void inject(UserAccountPresenter userAccountPresenterParam) {
         this.injectUserAccountPresenter(userAccountPresenterParam);
      }

      @Override
      public void inject(FavoritesPresenter favoritesPresenterParam) {
         this.injectFavoritesPresenter(favoritesPresenterParam);
      }

      @Override
      public void inject(SharedListingPresenter sharedListingPresenterParam) {
         this.injectSharedListingPresenter(sharedListingPresenterParam);
      }

      @Override
      public void inject(LastSearchesPresenter lastSearchesPresenterParam) {
         this.injectLastSearchesPresenter(lastSearchesPresenterParam);
      }

      @Override
      public void inject(AdsPresenter adsPresenterParam) {
         this.injectAdsPresenter(adsPresenterParam);
      }

      @Override
      public void inject(ListingRecyclerAdapter listingRecyclerAdapterParam) {
         this.injectListingRecyclerAdapter(listingRecyclerAdapterParam);
      }

      @Override
      public void inject(TrackDataPresenter trackDataPresenterParam) {
         this.injectTrackDataPresenter(trackDataPresenterParam);
      }

      /**
       * Accepts the base report-listing type directly, so only fields declared for that type are
       * filled.
       */
      @Override
      public void inject(BaseReportListingPresenter baseReportListingPresenterParam) {
         this.injectBaseReportListingPresenter(baseReportListingPresenterParam);
      }

      /**
       * Sets the UI bus, then five fields from the base component, then three module controllers.
       * Each checkNotNullFromComponent throws NullPointerException when the base component returns
       * null, and any fields written before that call stay set, so a failure leaves the presenter
       * partly injected.
       */
      private InitialPresenter injectInitialPresenter(InitialPresenter instance) {
         Presenter_MembersInjector.injectMUIBus(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.UIBus()));
         BaseInitialPresenter_MembersInjector.injectMCountriesController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideCountries()));
         BaseInitialPresenter_MembersInjector.injectMUserController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideUser()));
         BaseInitialPresenter_MembersInjector.injectMHeadersController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideHeaders()));
         BaseInitialPresenter_MembersInjector.injectMLastSearchesUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideLastSearches()));
         BaseInitialPresenter_MembersInjector.injectMyListingsUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideMyListingsController()));
         // These three values come from DoubleCheck providers, so repeated InitialPresenter
         // injections all receive the same controllers.
         InitialPresenter_MembersInjector.injectMConfigurationController(instance, this.provideConfigurationProvider.get());
         InitialPresenter_MembersInjector.injectMDataMigrationController(instance, this.provideDataMigrationProvider.get());
         InitialPresenter_MembersInjector.injectMStoredSearchesUseCaseController(instance, this.provideStoredSearchesProvider.get());
         return instance;
      }

      /**
       * Needs only the UI bus, the user use case from the base component, and the shared
       * configuration controller.
       */
      private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
         Presenter_MembersInjector.injectMUIBus(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.UIBus()));
         BaseLoginPresenter_MembersInjector.injectMUserUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideUser()));
         LoginPresenter_MembersInjector.injectConfigurationController(instance, this.provideConfigurationProvider.get());
         return instance;
      }

      /**
       * Sets no UI bus; its only dependency is the module's configuration controller.
       */
      private RateAppPresenter injectRateAppPresenter(RateAppPresenter instance) {
         RateAppPresenter_MembersInjector.injectMConfigurationController(instance, this.provideConfigurationProvider.get());
         return instance;
      }

      /**
       * The countries and last-searches values are requested twice, once through the base helper
       * and once through the SavedSearches helper. Each request is a separate call to the base
       * component, so the two fields match only if the base component returns the same object each
       * time.
       */
      private SavedSearchesPresenter injectSavedSearchesPresenter(SavedSearchesPresenter instance) {
         Presenter_MembersInjector.injectMUIBus(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.UIBus()));
         BaseSavedSearchesPresenter_MembersInjector.injectMCountriesController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideCountries()));
         BaseSavedSearchesPresenter_MembersInjector.injectMLastSearchesUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideLastSearches()));
         BaseSavedSearchesPresenter_MembersInjector.injectMUserUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideUser()));
         SavedSearchesPresenter_MembersInjector.injectMStoredSearchesUseCase(instance, this.provideStoredSearchesProvider.get());
         SavedSearchesPresenter_MembersInjector.injectMConfigurationCarsUseCase(instance, this.provideConfigurationProvider.get());
         SavedSearchesPresenter_MembersInjector.injectMCountriesController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideCountries()));
         SavedSearchesPresenter_MembersInjector.injectMLastSearchesUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideLastSearches()));
         return instance;
      }

      /**
       * Takes its countries, user and listing-list use cases from the base component and adds the
       * shared configuration controller. This path is separate from
       * provideCountriesPresenterProvider, which builds its own single instance.
       */
      private CountriesPresenter injectCountriesPresenter(CountriesPresenter instance) {
         Presenter_MembersInjector.injectMUIBus(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.UIBus()));
         BaseCountriesPresenter_MembersInjector.injectMCountriesController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideCountries()));
         BaseCountriesPresenter_MembersInjector.injectMUserUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideUser()));
         BaseCountriesPresenter_MembersInjector.injectMUserListingUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideListingList()));
         CountriesPresenter_MembersInjector.injectConfigurationController(instance, this.provideConfigurationProvider.get());
         return instance;
      }

      /**
       * Two fields come from the base component and one from the shared configuration controller.
       */
      private ConfigurationPresenter injectConfigurationPresenter(ConfigurationPresenter instance) {
         Presenter_MembersInjector.injectMUIBus(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.UIBus()));
         BaseConfigurationPresenter_MembersInjector.injectMUserUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideUser()));
         ConfigurationPresenter_MembersInjector.injectConfigurationController(instance, this.provideConfigurationProvider.get());
         return instance;
      }

      /**
       * provideLastSearches is called twice, for the base helper's last-searches controller and
       * for SearchPresenter's own last-searches use case.
       */
      private SearchPresenter injectSearchPresenter(SearchPresenter instance) {
         Presenter_MembersInjector.injectMUIBus(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.UIBus()));
         BaseSearchPresenter_MembersInjector.injectMLastLocationsUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideLastLocations()));
         BaseSearchPresenter_MembersInjector.injectMCountriesUseCaseController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideCountries()));
         BaseSearchPresenter_MembersInjector.injectMUserListingUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideListingList()));
         BaseSearchPresenter_MembersInjector.injectMLastSearchesController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideLastSearches()));
         BaseSearchPresenter_MembersInjector.injectMListingDataController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideListingData()));
         // The car configuration use case comes from the module's shared provider, not from the
         // base component's provideConfiguration.
         SearchPresenter_MembersInjector.injectMCarsConfigUseCase(instance, this.provideConfigurationProvider.get());
         SearchPresenter_MembersInjector.injectMLastSearchesUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideLastSearches()));
         return instance;
      }

      /**
       * Combines the base component's last-locations use case with two module controllers:
       * configuration and search.
       */
      private FiltersPresenter injectFiltersPresenter(FiltersPresenter instance) {
         Presenter_MembersInjector.injectMUIBus(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.UIBus()));
         BaseFilterPresenter_MembersInjector.injectMLastLocationsUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideLastLocations()));
         FiltersPresenter_MembersInjector.injectMCarsConfigUseCase(instance, this.provideConfigurationProvider.get());
         FiltersPresenter_MembersInjector.injectMCarsSearchUseCase(instance, this.provideSearchProvider.get());
         return instance;
      }

      /**
       * Takes two configuration sources: provideConfiguration from the base component and the
       * module's cars configuration controller. provideListingList is also requested twice, once
       * for the listing use case and once for the user-listing controller.
       */
      private ListingResultsPresenter injectListingResultsPresenter(ListingResultsPresenter instance) {
         Presenter_MembersInjector.injectMUIBus(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.UIBus()));
         BaseListingPresenter_MembersInjector.injectMCountriesController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideCountries()));
         BaseListingPresenter_MembersInjector.injectMConfigurationController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideConfiguration()));
         BaseListingPresenter_MembersInjector.injectMUserUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideUser()));
         BaseListingPresenter_MembersInjector.injectMListingUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideListingList()));
         BaseListingPresenter_MembersInjector.injectMLastSearchesController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideLastSearches()));
         BaseListingPresenter_MembersInjector.injectMSimilarUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideSimilarListings()));
         BaseListingPresenter_MembersInjector.injectMUserListingUseCaseController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideListingList()));
         ListingResultsPresenter_MembersInjector.injectMSearchUseCase(instance, this.provideSearchProvider.get());
         ListingResultsPresenter_MembersInjector.injectMCarsConfigurationUseCase(instance, this.provideConfigurationProvider.get());
         ListingResultsPresenter_MembersInjector.injectMStoredSearchesUseCase(instance, this.provideStoredSearchesProvider.get());
         return instance;
      }

      /**
       * Depends only on module controllers besides the UI bus; neither autocomplete nor last-cars
       * touches the base component directly.
       */
      private CarsPresenter injectCarsPresenter(CarsPresenter instance) {
         Presenter_MembersInjector.injectMUIBus(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.UIBus()));
         CarsPresenter_MembersInjector.injectMAutocompleteCarsUseCase(instance, this.provideAutocompleteCarsProvider.get());
         CarsPresenter_MembersInjector.injectMLastCarsUseCase(instance, this.provideLastCarsJobProvider.get());
         return instance;
      }

      /**
       * Three fields come from the base component and the configuration controller comes from the
       * module.
       */
      private UserAccountPresenter injectUserAccountPresenter(UserAccountPresenter instance) {
         Presenter_MembersInjector.injectMUIBus(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.UIBus()));
         BaseUserAccountPresenter_MembersInjector.injectMCountriesUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideCountries()));
         BaseUserAccountPresenter_MembersInjector.injectMUserUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideUser()));
         BaseUserAccountPresenter_MembersInjector.injectMLastLocationsController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideLastLocations()));
         UserAccountPresenter_MembersInjector.injectConfigurationController(instance, this.provideConfigurationProvider.get());
         return instance;
      }

      /**
       * Repeats every step of the listing-results injection through the same ListingResults
       * helpers and then adds the favorites use case. A change to listing-results injection needs
       * the same change here, or the two presenters receive different dependencies.
       */
      private FavoritesPresenter injectFavoritesPresenter(FavoritesPresenter instance) {
         Presenter_MembersInjector.injectMUIBus(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.UIBus()));
         BaseListingPresenter_MembersInjector.injectMCountriesController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideCountries()));
         BaseListingPresenter_MembersInjector.injectMConfigurationController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideConfiguration()));
         BaseListingPresenter_MembersInjector.injectMUserUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideUser()));
         BaseListingPresenter_MembersInjector.injectMListingUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideListingList()));
         BaseListingPresenter_MembersInjector.injectMLastSearchesController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideLastSearches()));
         BaseListingPresenter_MembersInjector.injectMSimilarUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideSimilarListings()));
         BaseListingPresenter_MembersInjector.injectMUserListingUseCaseController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideListingList()));
         ListingResultsPresenter_MembersInjector.injectMSearchUseCase(instance, this.provideSearchProvider.get());
         ListingResultsPresenter_MembersInjector.injectMCarsConfigurationUseCase(instance, this.provideConfigurationProvider.get());
         ListingResultsPresenter_MembersInjector.injectMStoredSearchesUseCase(instance, this.provideStoredSearchesProvider.get());
         // The only favorites-specific dependency; it comes from the base component.
         FavoritesPresenter_MembersInjector.injectMFavoritesUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideFavorites()));
         return instance;
      }

      /**
       * Uses only base-component values plus the UI bus, with no module controllers.
       */
      private SharedListingPresenter injectSharedListingPresenter(SharedListingPresenter instance) {
         Presenter_MembersInjector.injectMUIBus(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.UIBus()));
         BaseSharedListingPresenter_MembersInjector.injectUserListingUseCaseController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideListingList()));
         BaseSharedListingPresenter_MembersInjector.injectCountriesUseCaseController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideCountries()));
         return instance;
      }

      /**
       * Repeats the saved-searches steps, then sets its own last-searches field.
       * provideLastSearches is therefore requested four times for one LastSearchesPresenter.
       */
      private LastSearchesPresenter injectLastSearchesPresenter(LastSearchesPresenter instance) {
         Presenter_MembersInjector.injectMUIBus(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.UIBus()));
         BaseSavedSearchesPresenter_MembersInjector.injectMCountriesController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideCountries()));
         BaseSavedSearchesPresenter_MembersInjector.injectMLastSearchesUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideLastSearches()));
         BaseSavedSearchesPresenter_MembersInjector.injectMUserUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideUser()));
         SavedSearchesPresenter_MembersInjector.injectMStoredSearchesUseCase(instance, this.provideStoredSearchesProvider.get());
         SavedSearchesPresenter_MembersInjector.injectMConfigurationCarsUseCase(instance, this.provideConfigurationProvider.get());
         SavedSearchesPresenter_MembersInjector.injectMCountriesController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideCountries()));
         SavedSearchesPresenter_MembersInjector.injectMLastSearchesUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideLastSearches()));
         LastSearchesPresenter_MembersInjector.injectMLastSearchesUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideLastSearches()));
         return instance;
      }

      /**
       * Fills an AdsPresenter that was created elsewhere. It is a different object from the single
       * AdsPresenter held by provideAdsPresenterProvider, unless the caller passes that same
       * instance in.
       */
      private AdsPresenter injectAdsPresenter(AdsPresenter instance) {
         AdsPresenter_MembersInjector.injectConfigurationController(instance, this.provideConfigurationProvider.get());
         return instance;
      }

      /**
       * Both presenters come from DoubleCheck providers, so every adapter injected by one
       * component shares a single AdsPresenter and a single CountriesPresenter. The first adapter
       * injection triggers their construction.
       */
      private ListingRecyclerAdapter injectListingRecyclerAdapter(ListingRecyclerAdapter instance) {
         ListingRecyclerAdapter_MembersInjector.injectMAdsPresenter(instance, this.provideAdsPresenterProvider.get());
         ListingRecyclerAdapter_MembersInjector.injectMCountriesPresenter(instance, this.provideCountriesPresenterProvider.get());
         return instance;
      }

      /**
       * Sets no UI bus. Like the listing presenters, it receives both the base component's
       * configuration and the module's configuration controller.
       */
      private TrackDataPresenter injectTrackDataPresenter(TrackDataPresenter instance) {
         BaseTrackDataPresenter_MembersInjector.injectMTrackDataUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideTrackData()));
         BaseTrackDataPresenter_MembersInjector.injectMConfigurationController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideConfiguration()));
         BaseTrackDataPresenter_MembersInjector.injectMCountriesController(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideCountries()));
         TrackDataPresenter_MembersInjector.injectConfigurationController(instance, this.provideConfigurationProvider.get());
         return instance;
      }

      /**
       * Sets a single field from the base component and uses no module controllers.
       */
      private BaseReportListingPresenter injectBaseReportListingPresenter(BaseReportListingPresenter instance) {
         BaseReportListingPresenter_MembersInjector.injectMReportListingUseCase(instance, Preconditions.checkNotNullFromComponent(this.baseDomainComponent.provideReportListing()));
         return instance;
      }

      /**
       * Lets DomainModule factories receive the base component's REST data source as a Provider.
       * Every get() asks the base component again, and a null result throws.
       */
      private static final class RestDataSourceProvider implements Provider<RestDataSource> {
         private final BaseDomainComponent baseDomainComponent;

         RestDataSourceProvider(BaseDomainComponent baseDomainComponent) {
            this.baseDomainComponent = baseDomainComponent;
         }

         @Override
         public RestDataSource get() {
            return Preconditions.checkNotNullFromComponent(this.baseDomainComponent.restDataSource());
         }
      }

      /**
       * Same forwarding pattern as the data-source adapter, for the REST event bus; without
       * caching, it reads restBus() whenever a factory calls get().
       */
      private static final class RestBusProvider implements Provider<EventBus> {
         private final BaseDomainComponent baseDomainComponent;

         RestBusProvider(BaseDomainComponent baseDomainComponent) {
            this.baseDomainComponent = baseDomainComponent;
         }

         @Override
         public EventBus get() {
            return Preconditions.checkNotNullFromComponent(this.baseDomainComponent.restBus());
         }
      }

      /**
       * Forwards to UIBus() on each get(). Module controllers receive the bus through this
       * adapter, while presenters receive it from direct UIBus() calls in the inject methods.
       */
      private static final class UIBusProvider implements Provider<EventBus> {
         private final BaseDomainComponent baseDomainComponent;

         UIBusProvider(BaseDomainComponent baseDomainComponent) {
            this.baseDomainComponent = baseDomainComponent;
         }

         @Override
         public EventBus get() {
            return Preconditions.checkNotNullFromComponent(this.baseDomainComponent.UIBus());
         }
      }
   }

   /**
    * Collects the inputs for one component. The setters reject null immediately, both modules are
    * optional, and the base component is required at build time.
    */
   public static final class Builder {
      /**
       * Stays null unless set; build() then creates a default module and stores it back in this
       * field.
       */
      private DomainModule domainModule;
      private PresenterModule presenterModule;
      private BaseDomainComponent baseDomainComponent;

      private Builder() {
      }

      /**
       * checkNotNull throws NullPointerException on null, so passing null cannot clear a module
       * set earlier; the last non-null value wins.
       */
      public DaggerDomainComponent.Builder domainModule(DomainModule domainModuleParam) {
         this.domainModule = Preconditions.checkNotNull(domainModuleParam);
         return this;
      }

      /**
       * Same rule as domainModule: null is rejected and a later call replaces an earlier one.
       */
      public DaggerDomainComponent.Builder presenterModule(PresenterModule presenterModuleParam) {
         this.presenterModule = Preconditions.checkNotNull(presenterModuleParam);
         return this;
      }

      /**
       * The one required input. Leaving it unset does not fail here; it fails only when build()
       * runs.
       */
      public DaggerDomainComponent.Builder baseDomainComponent(BaseDomainComponent baseDomainComponentParam) {
         this.baseDomainComponent = Preconditions.checkNotNull(baseDomainComponentParam);
         return this;
      }

      /**
       * Fills in missing modules with no-argument instances and fails if the base component is
       * missing. The defaults are stored in the builder, so a second build() reuses those module
       * objects, but each build() still returns a new component whose DoubleCheck providers cache
       * their own controllers.
       */
      public DomainComponent build() {
         if (this.domainModule == null) {
            this.domainModule = new DomainModule();
         }

         if (this.presenterModule == null) {
            this.presenterModule = new PresenterModule();
         }

         // Throws IllegalStateException with the base component's class name. The module defaults
         // have already been assigned at this point, so after a failure the builder holds default
         // modules.
         if (this.baseDomainComponent == null) {
            throw new IllegalStateException(BaseDomainComponent.class.getCanonicalName() + " must be set");
         } else {
            return new DaggerDomainComponent.DomainComponentImpl(this.domainModule, this.presenterModule, this.baseDomainComponent);
         }
      }
   }
}
