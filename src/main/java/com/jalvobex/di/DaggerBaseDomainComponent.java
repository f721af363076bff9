/*
 * Assembles the base domain object graph. The builder takes or makes a BaseDomainModule, and the
 * component implementation wraps one factory per module method in a caching provider. It wires the
 * UI bus, the rest bus and the rest data source into each controller factory that needs them.
 * Nothing is constructed during wiring: the first accessor or inject call that asks for a value
 * pulls the chain of providers behind it, and later calls get the cached objects. Presenters
 * injected by one component therefore share the same buses and controllers as its accessors.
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
import com.jalvobex.mvp.presenters.BaseConfigurationPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.BaseCountriesPresenter;
import com.jalvobex.mvp.presenters.BaseCountriesPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.BaseInitialPresenter;
import com.jalvobex.mvp.presenters.BaseInitialPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.BaseListingPresenter;
import com.jalvobex.mvp.presenters.BaseListingPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.BaseLoginPresenter;
import com.jalvobex.mvp.presenters.BaseLoginPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.BaseRateAppPresenter;
import com.jalvobex.mvp.presenters.BaseReportListingPresenter;
import com.jalvobex.mvp.presenters.BaseReportListingPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.BaseSavedSearchesPresenter;
import com.jalvobex.mvp.presenters.BaseSavedSearchesPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.BaseSearchPresenter;
import com.jalvobex.mvp.presenters.BaseSearchPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.BaseSharedListingPresenter;
import com.jalvobex.mvp.presenters.BaseSharedListingPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.BaseTrackDataPresenter;
import com.jalvobex.mvp.presenters.BaseTrackDataPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.BaseUserAccountPresenter;
import com.jalvobex.mvp.presenters.BaseUserAccountPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.MyListingsPresenter;
import com.jalvobex.mvp.presenters.MyListingsPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.Presenter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Entry point for the base domain component; it cannot be instantiated and is only reached
 * through builder() or create().
 */
public final class DaggerBaseDomainComponent {
   private DaggerBaseDomainComponent() {
   }

   /**
    * Each call returns a fresh Builder with no module set, so separate builders never share state.
    */
   public static DaggerBaseDomainComponent.Builder builder() {
      return new DaggerBaseDomainComponent.Builder();
   }

   /**
    * Builds a component with a new BaseDomainModule.
    */
   public static BaseDomainComponent create() {
      // Each call makes its own module and its own component, so two results of create() hold two
      // separate sets of cached buses, data source and controllers; neither ever hands out an
      // object built by the other.
      return new DaggerBaseDomainComponent.Builder().build();
   }

   /**
    * Holds the object graph for one built component. Every provider is wrapped in DoubleCheck, so
    * the buses, the data source and each controller are built once, on first use, and shared by
    * everything this component injects and by the app component that depends on it.
    */
   private static final class BaseDomainComponentImpl implements BaseDomainComponent {
      /**
       * Both bus fields have type EventBus and differ only by the module method behind them; the
       * factories below receive them by position, UI bus before rest bus.
       */
      private Provider<EventBus> provideUIBusProvider;
      private Provider<EventBus> provideRestBusProvider;
      /**
       * Its factory receives only the rest bus provider, so building the data source pulls in the
       * rest bus but never the UI bus.
       */
      private Provider<RestDataSource> provideRestDataSourceProvider;
      /**
       * Each controller provider below is read by the accessor of the same name and by some inject
       * helpers; reading one twice returns the same cached instance.
       */
      private Provider<CountriesUseCaseController> provideCountriesProvider;
      private Provider<UserUseCaseController> provideUserProvider;
      private Provider<HeadersUseCaseController> provideHeadersProvider;
      private Provider<ConfigurationUseCaseController> provideConfigurationProvider;
      private Provider<LastSearchesUseCaseController> provideLastSearchesProvider;
      private Provider<LastLocationsUseCaseController> provideLastLocationsProvider;
      private Provider<MyListingsUseCase> provideMyListingsControllerProvider;
      private Provider<UserListingUseCaseController> provideListingListProvider;
      private Provider<ListingDataUseCaseController> provideListingDataProvider;
      private Provider<SimilarListingsUseCaseController> provideSimilarListingsProvider;
      private Provider<FavoritesUseCaseController> provideFavoritesProvider;
      private Provider<TrackDataUseCaseController> provideTrackDataProvider;
      private Provider<ReportListingUseCaseController> provideReportListingProvider;

      /**
       * The module is not kept as a field; once initialize returns, it is reachable only through
       * the factories that captured it.
       */
      private BaseDomainComponentImpl(BaseDomainModule baseDomainModuleParam) {
         this.initialize(baseDomainModuleParam);
      }

      /**
       * Order matters: each factory captures the providers it is given, so a provider must be
       * assigned above the line that passes it on. Nothing is built here.
       */
      private void initialize(final BaseDomainModule baseDomainModuleParam) {
         // DoubleCheck.provider returns a wrapper whose get calls the factory once, under a lock
         // on the first call, and then returns the stored value, so concurrent first calls on
         // different threads still see one instance.
         this.provideUIBusProvider = DoubleCheck.provider(BaseDomainModule_ProvideUIBusFactory.create(baseDomainModuleParam));
         this.provideRestBusProvider = DoubleCheck.provider(BaseDomainModule_ProvideRestBusFactory.create(baseDomainModuleParam));
         // Gets the already wrapped rest bus provider rather than the raw factory, so the data
         // source and every controller below receive the same rest bus object.
         this.provideRestDataSourceProvider = DoubleCheck.provider(BaseDomainModule_ProvideRestDataSourceFactory.create(baseDomainModuleParam, this.provideRestBusProvider));
         // Like every four-argument factory here, it takes the module, the data source, the UI bus
         // and the rest bus, in that order; swapping the two bus providers would still compile and
         // hand the controller the other bus.
         this.provideCountriesProvider = DoubleCheck.provider(BaseDomainModule_ProvideCountriesFactory.create(baseDomainModuleParam, this.provideRestDataSourceProvider, this.provideUIBusProvider, this.provideRestBusProvider));
         this.provideUserProvider = DoubleCheck.provider(BaseDomainModule_ProvideUserFactory.create(baseDomainModuleParam, this.provideRestDataSourceProvider, this.provideUIBusProvider, this.provideRestBusProvider));
         this.provideHeadersProvider = DoubleCheck.provider(BaseDomainModule_ProvideHeadersFactory.create(baseDomainModuleParam, this.provideRestDataSourceProvider, this.provideUIBusProvider, this.provideRestBusProvider));
         this.provideConfigurationProvider = DoubleCheck.provider(BaseDomainModule_ProvideConfigurationFactory.create(baseDomainModuleParam, this.provideRestDataSourceProvider, this.provideUIBusProvider, this.provideRestBusProvider));
         // This, the last locations and the listing list factories take only the module, so
         // building them touches neither bus nor the data source.
         this.provideLastSearchesProvider = DoubleCheck.provider(BaseDomainModule_ProvideLastSearchesFactory.create(baseDomainModuleParam));
         this.provideLastLocationsProvider = DoubleCheck.provider(BaseDomainModule_ProvideLastLocationsFactory.create(baseDomainModuleParam));
         // Trace of a first get on this provider: its factory asks the data source provider first,
         // which builds the rest bus and then the data source; the UI bus is built next; the third
         // call returns the rest bus already cached, so the controller and the data source hold
         // one rest bus.
         this.provideMyListingsControllerProvider = DoubleCheck.provider(BaseDomainModule_ProvideMyListingsControllerFactory.create(baseDomainModuleParam, this.provideRestDataSourceProvider, this.provideUIBusProvider, this.provideRestBusProvider));
         this.provideListingListProvider = DoubleCheck.provider(BaseDomainModule_ProvideListingListFactory.create(baseDomainModuleParam));
         this.provideListingDataProvider = DoubleCheck.provider(BaseDomainModule_ProvideListingDataFactory.create(baseDomainModuleParam, this.provideRestDataSourceProvider, this.provideUIBusProvider, this.provideRestBusProvider));
         this.provideSimilarListingsProvider = DoubleCheck.provider(BaseDomainModule_ProvideSimilarListingsFactory.create(baseDomainModuleParam, this.provideRestDataSourceProvider, this.provideUIBusProvider, this.provideRestBusProvider));
         this.provideFavoritesProvider = DoubleCheck.provider(BaseDomainModule_ProvideFavoritesFactory.create(baseDomainModuleParam, this.provideRestDataSourceProvider, this.provideUIBusProvider, this.provideRestBusProvider));
         this.provideTrackDataProvider = DoubleCheck.provider(BaseDomainModule_ProvideTrackDataFactory.create(baseDomainModuleParam, this.provideRestDataSourceProvider, this.provideUIBusProvider, this.provideRestBusProvider));
         this.provideReportListingProvider = DoubleCheck.provider(BaseDomainModule_ProvideReportListingFactory.create(baseDomainModuleParam, this.provideRestDataSourceProvider, this.provideUIBusProvider, this.provideRestBusProvider));
      }

      /**
       * Like every accessor below, it only calls get on the cached provider, so the first caller
       * pays for construction and every later caller gets the same object.
       */
      @Override
      public EventBus UIBus() {
         return this.provideUIBusProvider.get();
      }

      @Override
      public EventBus restBus() {
         return this.provideRestBusProvider.get();
      }

      /**
       * Asking for the data source first also builds the rest bus, since its factory pulls that
       * provider before calling the module.
       */
      @Override
      public RestDataSource restDataSource() {
         return this.provideRestDataSourceProvider.get();
      }

      @Override
      public CountriesUseCaseController provideCountries() {
         return this.provideCountriesProvider.get();
      }

      @Override
      public UserUseCaseController provideUser() {
         return this.provideUserProvider.get();
      }

      @Override
      public HeadersUseCaseController provideHeaders() {
         return this.provideHeadersProvider.get();
      }

      @Override
      public ConfigurationUseCaseController provideConfiguration() {
         return this.provideConfigurationProvider.get();
      }

      @Override
      public LastSearchesUseCaseController provideLastSearches() {
         return this.provideLastSearchesProvider.get();
      }

      @Override
      public LastLocationsUseCaseController provideLastLocations() {
         return this.provideLastLocationsProvider.get();
      }

      @Override
      public MyListingsUseCase provideMyListingsController() {
         return this.provideMyListingsControllerProvider.get();
      }

      @Override
      public UserListingUseCaseController provideListingList() {
         return this.provideListingListProvider.get();
      }

      @Override
      public ListingDataUseCaseController provideListingData() {
         return this.provideListingDataProvider.get();
      }

      @Override
      public SimilarListingsUseCaseController provideSimilarListings() {
         return this.provideSimilarListingsProvider.get();
      }

      @Override
      public FavoritesUseCaseController provideFavorites() {
         return this.provideFavoritesProvider.get();
      }

      @Override
      public TrackDataUseCaseController provideTrackData() {
         return this.provideTrackDataProvider.get();
      }

      @Override
      public ReportListingUseCaseController provideReportListing() {
         return this.provideReportListingProvider.get();
      }

      /**
       * Every inject overload forwards to a private helper and drops its return value; the
       * presenter passed in is changed in place.
       */
      @Override
      public void inject(BaseInitialPresenter baseInitialPresenterParam) {
         this.injectBaseInitialPresenter(baseInitialPresenterParam);
      }

      @Override
      public void inject(BaseLoginPresenter baseLoginPresenterParam) {
         this.injectBaseLoginPresenter(baseLoginPresenterParam);
      }

      @Override
      public void inject(BaseUserAccountPresenter baseUserAccountPresenterParam) {
         this.injectBaseUserAccountPresenter(baseUserAccountPresenterParam);
      }

      @Override
      public void inject(BaseTrackDataPresenter baseTrackDataPresenterParam) {
         this.injectBaseTrackDataPresenter(baseTrackDataPresenterParam);
      }

      @Override
      public void inject(MyListingsPresenter myListingsPresenterParam) {
         this.injectMyListingsPresenter(myListingsPresenterParam);
      }

      @Override
      public void inject(BaseConfigurationPresenter baseConfigurationPresenterParam) {
         this.injectBaseConfigurationPresenter(baseConfigurationPresenterParam);
      }

      @Override
      public void inject(BaseCountriesPresenter baseCountriesPresenterParam) {
         this.injectBaseCountriesPresenter(baseCountriesPresenterParam);
      }

      @Override
      public void inject(BaseListingPresenter baseListingPresenterParam) {
         this.injectBaseListingPresenter(baseListingPresenterParam);
      }

      @Override
      public void inject(BaseSavedSearchesPresenter baseSavedSearchesPresenterParam) {
         this.injectBaseSavedSearchesPresenter(baseSavedSearchesPresenterParam);
      }

      @Override
      public void inject(BaseSearchPresenter baseSearchPresenterParam) {
         this.injectBaseSearchPresenter(baseSearchPresenterParam);
      }

      @Override
      public void inject(BaseSharedListingPresenter baseSharedListingPresenterParam) {
         this.injectBaseSharedListingPresenter(baseSharedListingPresenterParam);
      }

      @Override
      public void inject(BaseReportListingPresenter baseReportListingPresenterParam) {
         this.injectBaseReportListingPresenter(baseReportListingPresenterParam);
      }

      /**
       * BaseRateAppPresenter has no injected members, so there is nothing to set.
       */
      @Override
      public void inject(BaseRateAppPresenter baseRateAppPresenterParam) {
      }

      /**
       * Members are filled superclass-first, Presenter's UI bus before the base presenter's
       * controllers. The returned instance is the one passed in.
       */
      private BaseInitialPresenter injectBaseInitialPresenter(BaseInitialPresenter instance) {
         Presenter_MembersInjector.injectMUIBus(instance, this.provideUIBusProvider.get());
         // Each get here is a cached read, so the countries and user controllers placed in this
         // presenter are the same objects the accessors and other presenters receive.
         BaseInitialPresenter_MembersInjector.injectMCountriesController(instance, this.provideCountriesProvider.get());
         BaseInitialPresenter_MembersInjector.injectMUserController(instance, this.provideUserProvider.get());
         BaseInitialPresenter_MembersInjector.injectMHeadersController(instance, this.provideHeadersProvider.get());
         BaseInitialPresenter_MembersInjector.injectMLastSearchesUseCase(instance, this.provideLastSearchesProvider.get());
         // By this point the UI bus was built at the first step and the rest bus and data source
         // while building the countries controller, so the my-listings controller is built from
         // providers that are already cached.
         BaseInitialPresenter_MembersInjector.injectMyListingsUseCase(instance, this.provideMyListingsControllerProvider.get());
         return instance;
      }

      /**
       * Sets only the UI bus and the user controller; if this is the first injection, building the
       * user controller also creates the rest bus and the data source.
       */
      private BaseLoginPresenter injectBaseLoginPresenter(BaseLoginPresenter instance) {
         Presenter_MembersInjector.injectMUIBus(instance, this.provideUIBusProvider.get());
         BaseLoginPresenter_MembersInjector.injectMUserUseCase(instance, this.provideUserProvider.get());
         return instance;
      }

      private BaseUserAccountPresenter injectBaseUserAccountPresenter(BaseUserAccountPresenter instance) {
         Presenter_MembersInjector.injectMUIBus(instance, this.provideUIBusProvider.get());
         BaseUserAccountPresenter_MembersInjector.injectMCountriesUseCase(instance, this.provideCountriesProvider.get());
         BaseUserAccountPresenter_MembersInjector.injectMUserUseCase(instance, this.provideUserProvider.get());
         BaseUserAccountPresenter_MembersInjector.injectMLastLocationsController(instance, this.provideLastLocationsProvider.get());
         return instance;
      }

      /**
       * No UI bus is set here; only the track data, configuration and countries controllers are
       * injected, and the track data provider is read only here and by its accessor.
       */
      private BaseTrackDataPresenter injectBaseTrackDataPresenter(BaseTrackDataPresenter instance) {
         BaseTrackDataPresenter_MembersInjector.injectMTrackDataUseCase(instance, this.provideTrackDataProvider.get());
         BaseTrackDataPresenter_MembersInjector.injectMConfigurationController(instance, this.provideConfigurationProvider.get());
         BaseTrackDataPresenter_MembersInjector.injectMCountriesController(instance, this.provideCountriesProvider.get());
         return instance;
      }

      private MyListingsPresenter injectMyListingsPresenter(MyListingsPresenter instance) {
         Presenter_MembersInjector.injectMUIBus(instance, this.provideUIBusProvider.get());
         MyListingsPresenter_MembersInjector.injectMMyListingsController(instance, this.provideMyListingsControllerProvider.get());
         return instance;
      }

      private BaseConfigurationPresenter injectBaseConfigurationPresenter(BaseConfigurationPresenter instance) {
         Presenter_MembersInjector.injectMUIBus(instance, this.provideUIBusProvider.get());
         BaseConfigurationPresenter_MembersInjector.injectMUserUseCase(instance, this.provideUserProvider.get());
         return instance;
      }

      /**
       * The listing list controller placed here comes from a module-only factory, so it adds no
       * bus or data source work beyond what the countries and user controllers already caused.
       */
      private BaseCountriesPresenter injectBaseCountriesPresenter(BaseCountriesPresenter instance) {
         Presenter_MembersInjector.injectMUIBus(instance, this.provideUIBusProvider.get());
         BaseCountriesPresenter_MembersInjector.injectMCountriesController(instance, this.provideCountriesProvider.get());
         BaseCountriesPresenter_MembersInjector.injectMUserUseCase(instance, this.provideUserProvider.get());
         BaseCountriesPresenter_MembersInjector.injectMUserListingUseCase(instance, this.provideListingListProvider.get());
         return instance;
      }

      private BaseListingPresenter injectBaseListingPresenter(BaseListingPresenter instance) {
         Presenter_MembersInjector.injectMUIBus(instance, this.provideUIBusProvider.get());
         BaseListingPresenter_MembersInjector.injectMCountriesController(instance, this.provideCountriesProvider.get());
         BaseListingPresenter_MembersInjector.injectMConfigurationController(instance, this.provideConfigurationProvider.get());
         BaseListingPresenter_MembersInjector.injectMUserUseCase(instance, this.provideUserProvider.get());
         BaseListingPresenter_MembersInjector.injectMListingUseCase(instance, this.provideListingListProvider.get());
         BaseListingPresenter_MembersInjector.injectMLastSearchesController(instance, this.provideLastSearchesProvider.get());
         // The similar listings provider is read only here and by its accessor, so injecting a
         // listing presenter may be what first builds that controller.
         BaseListingPresenter_MembersInjector.injectMSimilarUseCase(instance, this.provideSimilarListingsProvider.get());
         // The listing list provider is read a second time here, after the listing use case field
         // above; because the provider caches, both fields end up holding one and the same object.
         BaseListingPresenter_MembersInjector.injectMUserListingUseCaseController(instance, this.provideListingListProvider.get());
         return instance;
      }

      private BaseSavedSearchesPresenter injectBaseSavedSearchesPresenter(BaseSavedSearchesPresenter instance) {
         Presenter_MembersInjector.injectMUIBus(instance, this.provideUIBusProvider.get());
         BaseSavedSearchesPresenter_MembersInjector.injectMCountriesController(instance, this.provideCountriesProvider.get());
         BaseSavedSearchesPresenter_MembersInjector.injectMLastSearchesUseCase(instance, this.provideLastSearchesProvider.get());
         BaseSavedSearchesPresenter_MembersInjector.injectMUserUseCase(instance, this.provideUserProvider.get());
         return instance;
      }

      private BaseSearchPresenter injectBaseSearchPresenter(BaseSearchPresenter instance) {
         Presenter_MembersInjector.injectMUIBus(instance, this.provideUIBusProvider.get());
         BaseSearchPresenter_MembersInjector.injectMLastLocationsUseCase(instance, this.provideLastLocationsProvider.get());
         BaseSearchPresenter_MembersInjector.injectMCountriesUseCaseController(instance, this.provideCountriesProvider.get());
         BaseSearchPresenter_MembersInjector.injectMUserListingUseCase(instance, this.provideListingListProvider.get());
         BaseSearchPresenter_MembersInjector.injectMLastSearchesController(instance, this.provideLastSearchesProvider.get());
         // Only this helper and the provideListingData accessor read the listing data provider, so
         // a search presenter injection may be the first to construct it, pulling the data source
         // and both buses if they are not cached yet.
         BaseSearchPresenter_MembersInjector.injectMListingDataController(instance, this.provideListingDataProvider.get());
         return instance;
      }

      private BaseSharedListingPresenter injectBaseSharedListingPresenter(BaseSharedListingPresenter instance) {
         Presenter_MembersInjector.injectMUIBus(instance, this.provideUIBusProvider.get());
         BaseSharedListingPresenter_MembersInjector.injectUserListingUseCaseController(instance, this.provideListingListProvider.get());
         BaseSharedListingPresenter_MembersInjector.injectCountriesUseCaseController(instance, this.provideCountriesProvider.get());
         return instance;
      }

      /**
       * No UI bus is set here; the report listing controller is the only field filled, and this
       * helper and the provideReportListing accessor are its only readers.
       */
      private BaseReportListingPresenter injectBaseReportListingPresenter(BaseReportListingPresenter instance) {
         BaseReportListingPresenter_MembersInjector.injectMReportListingUseCase(instance, this.provideReportListingProvider.get());
         return instance;
      }
   }

   /**
    * Collects the module. Without one, a new BaseDomainModule is used.
    */
   public static final class Builder {
      /**
       * Stays null until the setter or build() fills it; once build() has stored a module, later
       * build() calls on the same builder reuse it.
       */
      private BaseDomainModule baseDomainModule;

      private Builder() {
      }

      /**
       * A null argument throws a NullPointerException at once.
       */
      public DaggerBaseDomainComponent.Builder baseDomainModule(BaseDomainModule baseDomainModuleParam) {
         // Calling the setter again replaces the module held so far; build() uses whichever module
         // was set last.
         this.baseDomainModule = Preconditions.checkNotNull(baseDomainModuleParam);
         return this;
      }

      public BaseDomainComponent build() {
         // Falling back to a new module lets callers skip the setter; the module is stored in the
         // field, so a second build() passes the same module to a new component, which still gets
         // its own caching providers.
         if (this.baseDomainModule == null) {
            this.baseDomainModule = new BaseDomainModule();
         }

         // The component constructor only wires providers, so build() creates no bus, data source
         // or controller; each waits for its first use.
         return new DaggerBaseDomainComponent.BaseDomainComponentImpl(this.baseDomainModule);
      }
   }
}
