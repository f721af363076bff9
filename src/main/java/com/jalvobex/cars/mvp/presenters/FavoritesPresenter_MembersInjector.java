/*
 * A Dagger members injector that fills a FavoritesPresenter's injected fields from one provider
 * per field. It covers the fields declared along the presenter's class chain as well as its own
 * use case. injectMembers calls get() once per provider for each injection and hands each value to
 * the static helper of the class that declares the field. Whether repeated calls yield the same
 * instances depends on the scope of the bindings behind the providers.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.domain.cars.SearchCarsUseCaseController;
import com.jalvobex.domain.cars.StoredSearchesCarsUseCaseController;
import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.FavoritesUseCaseController;
import com.jalvobex.domain.common.listing.SimilarListingsUseCaseController;
import com.jalvobex.domain.common.search.LastSearchesUseCaseController;
import com.jalvobex.domain.common.user.UserListingUseCaseController;
import com.jalvobex.domain.common.user.UserUseCaseController;
import com.jalvobex.mvp.presenters.BaseListingPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.Presenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FavoritesPresenter_MembersInjector implements MembersInjector<FavoritesPresenter> {
  /**
   * Each provider maps to exactly one field; the provider order matches the constructor and create
   * parameters, which Dagger relies on.
   */
  private final Provider<EventBus> mUIBusProvider;

  private final Provider<CountriesUseCaseController> mCountriesControllerProvider;

  private final Provider<ConfigurationUseCaseController> mConfigurationControllerProvider;

  private final Provider<UserUseCaseController> mUserUseCaseProvider;

  /**
   * Holds the same type as mUserListingUseCaseControllerProvider but fills a different field,
   * mListingUseCase, so the two must not be swapped.
   */
  private final Provider<UserListingUseCaseController> mListingUseCaseProvider;

  private final Provider<LastSearchesUseCaseController> mLastSearchesControllerProvider;

  private final Provider<SimilarListingsUseCaseController> mSimilarUseCaseProvider;

  /**
   * Fills the mUserListingUseCaseController field declared in the base listing presenter.
   */
  private final Provider<UserListingUseCaseController> mUserListingUseCaseControllerProvider;

  private final Provider<SearchCarsUseCaseController> mSearchUseCaseProvider;

  private final Provider<ConfigurationCarsUseCaseController> mCarsConfigurationUseCaseProvider;

  private final Provider<StoredSearchesCarsUseCaseController> mStoredSearchesUseCaseProvider;

  private final Provider<FavoritesUseCaseController> mFavoritesUseCaseProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public FavoritesPresenter_MembersInjector(Provider<EventBus> mUIBusProvider, Provider<CountriesUseCaseController> mCountriesControllerProvider, Provider<ConfigurationUseCaseController> mConfigurationControllerProvider, Provider<UserUseCaseController> mUserUseCaseProvider, Provider<UserListingUseCaseController> mListingUseCaseProvider, Provider<LastSearchesUseCaseController> mLastSearchesControllerProvider, Provider<SimilarListingsUseCaseController> mSimilarUseCaseProvider, Provider<UserListingUseCaseController> mUserListingUseCaseControllerProvider, Provider<SearchCarsUseCaseController> mSearchUseCaseProvider, Provider<ConfigurationCarsUseCaseController> mCarsConfigurationUseCaseProvider, Provider<StoredSearchesCarsUseCaseController> mStoredSearchesUseCaseProvider, Provider<FavoritesUseCaseController> mFavoritesUseCaseProvider) {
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
    this.mFavoritesUseCaseProvider = mFavoritesUseCaseProvider;
  }

  /**
   * Factory that generated components call; it is the same as calling the constructor.
   */
  public static MembersInjector<FavoritesPresenter> create(Provider<EventBus> mUIBusProvider, Provider<CountriesUseCaseController> mCountriesControllerProvider, Provider<ConfigurationUseCaseController> mConfigurationControllerProvider, Provider<UserUseCaseController> mUserUseCaseProvider, Provider<UserListingUseCaseController> mListingUseCaseProvider, Provider<LastSearchesUseCaseController> mLastSearchesControllerProvider, Provider<SimilarListingsUseCaseController> mSimilarUseCaseProvider, Provider<UserListingUseCaseController> mUserListingUseCaseControllerProvider, Provider<SearchCarsUseCaseController> mSearchUseCaseProvider, Provider<ConfigurationCarsUseCaseController> mCarsConfigurationUseCaseProvider, Provider<StoredSearchesCarsUseCaseController> mStoredSearchesUseCaseProvider, Provider<FavoritesUseCaseController> mFavoritesUseCaseProvider) {
    return new FavoritesPresenter_MembersInjector(mUIBusProvider, mCountriesControllerProvider, mConfigurationControllerProvider, mUserUseCaseProvider, mListingUseCaseProvider, mLastSearchesControllerProvider, mSimilarUseCaseProvider, mUserListingUseCaseControllerProvider, mSearchUseCaseProvider, mCarsConfigurationUseCaseProvider, mStoredSearchesUseCaseProvider, mFavoritesUseCaseProvider);
  }

  /**
   * Fields are filled from the topmost class down. The event bus comes first, then the base
   * listing presenter's controllers, then the listing results presenter's, and last this class's
   * favorites use case.
   */
  @Override
  public void injectMembers(FavoritesPresenter instance) {
    // The UI event bus belongs to the root presenter type, so its injector helper sets it.
    Presenter_MembersInjector.injectMUIBus(instance, mUIBusProvider.get());
    BaseListingPresenter_MembersInjector.injectMCountriesController(instance, mCountriesControllerProvider.get());
    BaseListingPresenter_MembersInjector.injectMConfigurationController(instance, mConfigurationControllerProvider.get());
    BaseListingPresenter_MembersInjector.injectMUserUseCase(instance, mUserUseCaseProvider.get());
    BaseListingPresenter_MembersInjector.injectMListingUseCase(instance, mListingUseCaseProvider.get());
    BaseListingPresenter_MembersInjector.injectMLastSearchesController(instance, mLastSearchesControllerProvider.get());
    BaseListingPresenter_MembersInjector.injectMSimilarUseCase(instance, mSimilarUseCaseProvider.get());
    BaseListingPresenter_MembersInjector.injectMUserListingUseCaseController(instance, mUserListingUseCaseControllerProvider.get());
    // These three belong to ListingResultsPresenter, which shares this package, so its injector is
    // referenced without an import.
    ListingResultsPresenter_MembersInjector.injectMSearchUseCase(instance, mSearchUseCaseProvider.get());
    ListingResultsPresenter_MembersInjector.injectMCarsConfigurationUseCase(instance, mCarsConfigurationUseCaseProvider.get());
    ListingResultsPresenter_MembersInjector.injectMStoredSearchesUseCase(instance, mStoredSearchesUseCaseProvider.get());
    injectMFavoritesUseCase(instance, mFavoritesUseCaseProvider.get());
  }

  /**
   * Static so component code can inject this single field without building the whole injector; it
   * relies on the field being public.
   */
  public static void injectMFavoritesUseCase(FavoritesPresenter instance,
      FavoritesUseCaseController mFavoritesUseCase) {
    instance.mFavoritesUseCase = mFavoritesUseCase;
  }
}
