/*
 * Sets the dependencies of a ListingResultsPresenter from eleven providers held since
 * construction. A caller builds the injector through create or the constructor, then calls
 * injectMembers on each presenter, and every such call asks each provider for a value once and
 * writes it into a field. Fields are filled from the top of the presenter hierarchy down: the
 * event bus through Presenter_MembersInjector, seven use cases through
 * BaseListingPresenter_MembersInjector, then the three cars use cases through this class's own
 * static setters. The injector keeps no state besides the final providers, so one instance can
 * serve many presenters.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.domain.cars.SearchCarsUseCaseController;
import com.jalvobex.domain.cars.StoredSearchesCarsUseCaseController;
import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.listing.SimilarListingsUseCaseController;
import com.jalvobex.domain.common.search.LastSearchesUseCaseController;
import com.jalvobex.domain.common.user.UserListingUseCaseController;
import com.jalvobex.domain.common.user.UserUseCaseController;
import com.jalvobex.mvp.presenters.BaseListingPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.Presenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ListingResultsPresenter_MembersInjector implements MembersInjector<ListingResultsPresenter> {
  /**
   * Providers are stored rather than their values, so each injectMembers call gets values anew;
   * whether that yields the same object each time depends on how the provider is bound.
   */
  private final Provider<EventBus> mUIBusProvider;

  private final Provider<CountriesUseCaseController> mCountriesControllerProvider;

  private final Provider<ConfigurationUseCaseController> mConfigurationControllerProvider;

  private final Provider<UserUseCaseController> mUserUseCaseProvider;

  private final Provider<UserListingUseCaseController> mListingUseCaseProvider;

  private final Provider<LastSearchesUseCaseController> mLastSearchesControllerProvider;

  private final Provider<SimilarListingsUseCaseController> mSimilarUseCaseProvider;

  /**
   * Same value type as mListingUseCaseProvider but a separate provider feeding a different field;
   * each is asked on its own, so the two fields need not hold the same object.
   */
  private final Provider<UserListingUseCaseController> mUserListingUseCaseControllerProvider;

  private final Provider<SearchCarsUseCaseController> mSearchUseCaseProvider;

  private final Provider<ConfigurationCarsUseCaseController> mCarsConfigurationUseCaseProvider;

  private final Provider<StoredSearchesCarsUseCaseController> mStoredSearchesUseCaseProvider;

  /**
   * Arguments are stored in the order given; because two parameters share the
   * UserListingUseCaseController type, swapping them still compiles but fills the wrong fields.
   */
  public ListingResultsPresenter_MembersInjector(Provider<EventBus> mUIBusProvider, Provider<CountriesUseCaseController> mCountriesControllerProvider, Provider<ConfigurationUseCaseController> mConfigurationControllerProvider, Provider<UserUseCaseController> mUserUseCaseProvider, Provider<UserListingUseCaseController> mListingUseCaseProvider, Provider<LastSearchesUseCaseController> mLastSearchesControllerProvider, Provider<SimilarListingsUseCaseController> mSimilarUseCaseProvider, Provider<UserListingUseCaseController> mUserListingUseCaseControllerProvider, Provider<SearchCarsUseCaseController> mSearchUseCaseProvider, Provider<ConfigurationCarsUseCaseController> mCarsConfigurationUseCaseProvider, Provider<StoredSearchesCarsUseCaseController> mStoredSearchesUseCaseProvider) {
    this.mUIBusProvider = mUIBusProvider;
    this.mCountriesControllerProvider = mCountriesControllerProvider;
    this.mConfigurationControllerProvider = mConfigurationControllerProvider;
    this.mUserUseCaseProvider = mUserUseCaseProvider;
    this.mListingUseCaseProvider = mListingUseCaseProvider;
    this.mLastSearchesControllerProvider = mLastSearchesControllerProvider;
    this.mSimilarUseCaseProvider = mSimilarUseCaseProvider;
    this.mUserListingUseCaseControllerProvider = mUserListingUseCaseControllerProvider;
    this.mSearchUseCaseProvider = mSearchUseCaseProvider;
    this.mCarsConfigurationUseCaseProvider = mCarsConfigurationUseCaseProvider;
    this.mStoredSearchesUseCaseProvider = mStoredSearchesUseCaseProvider;
  }

  /**
   * Returns the same injector the constructor builds, typed as the MembersInjector interface so
   * callers depend only on that.
   */
  public static MembersInjector<ListingResultsPresenter> create(Provider<EventBus> mUIBusProvider, Provider<CountriesUseCaseController> mCountriesControllerProvider, Provider<ConfigurationUseCaseController> mConfigurationControllerProvider, Provider<UserUseCaseController> mUserUseCaseProvider, Provider<UserListingUseCaseController> mListingUseCaseProvider, Provider<LastSearchesUseCaseController> mLastSearchesControllerProvider, Provider<SimilarListingsUseCaseController> mSimilarUseCaseProvider, Provider<UserListingUseCaseController> mUserListingUseCaseControllerProvider, Provider<SearchCarsUseCaseController> mSearchUseCaseProvider, Provider<ConfigurationCarsUseCaseController> mCarsConfigurationUseCaseProvider, Provider<StoredSearchesCarsUseCaseController> mStoredSearchesUseCaseProvider) {
    return new ListingResultsPresenter_MembersInjector(mUIBusProvider, mCountriesControllerProvider, mConfigurationControllerProvider, mUserUseCaseProvider, mListingUseCaseProvider, mLastSearchesControllerProvider, mSimilarUseCaseProvider, mUserListingUseCaseControllerProvider, mSearchUseCaseProvider, mCarsConfigurationUseCaseProvider, mStoredSearchesUseCaseProvider);
  }

  @Override
  public void injectMembers(ListingResultsPresenter instance) {
    // Inherited fields are set before this class's own; each provider's get runs once per call,
    // and a provider that throws stops every later field from being set.
    Presenter_MembersInjector.injectMUIBus(instance, mUIBusProvider.get());
    BaseListingPresenter_MembersInjector.injectMCountriesController(instance, mCountriesControllerProvider.get());
    BaseListingPresenter_MembersInjector.injectMConfigurationController(instance, mConfigurationControllerProvider.get());
    BaseListingPresenter_MembersInjector.injectMUserUseCase(instance, mUserUseCaseProvider.get());
    BaseListingPresenter_MembersInjector.injectMListingUseCase(instance, mListingUseCaseProvider.get());
    BaseListingPresenter_MembersInjector.injectMLastSearchesController(instance, mLastSearchesControllerProvider.get());
    BaseListingPresenter_MembersInjector.injectMSimilarUseCase(instance, mSimilarUseCaseProvider.get());
    BaseListingPresenter_MembersInjector.injectMUserListingUseCaseController(instance, mUserListingUseCaseControllerProvider.get());
    // The three cars-specific fields go through the static setters below, which other code can
    // also call to set a single field without any provider.
    injectMSearchUseCase(instance, mSearchUseCaseProvider.get());
    injectMCarsConfigurationUseCase(instance, mCarsConfigurationUseCaseProvider.get());
    injectMStoredSearchesUseCase(instance, mStoredSearchesUseCaseProvider.get());
  }

  /**
   * Writes straight into the presenter field, so that field must stay visible from this package;
   * the value is stored as given, null included.
   */
  public static void injectMSearchUseCase(ListingResultsPresenter instance, SearchCarsUseCaseController mSearchUseCase) {
    instance.mSearchUseCase = mSearchUseCase;
  }

  public static void injectMCarsConfigurationUseCase(ListingResultsPresenter instance, ConfigurationCarsUseCaseController mCarsConfigurationUseCase) {
    instance.mCarsConfigurationUseCase = mCarsConfigurationUseCase;
  }

  /**
   * Like the two setters above, a plain assignment with no check; calling it again replaces the
   * earlier controller.
   */
  public static void injectMStoredSearchesUseCase(ListingResultsPresenter instance, StoredSearchesCarsUseCaseController mStoredSearchesUseCase) {
    instance.mStoredSearchesUseCase = mStoredSearchesUseCase;
  }
}
