/*
 * Fills a BaseSearchPresenter with six values: the UI bus declared on Presenter, set through
 * Presenter_MembersInjector, then the last-locations, countries, user-listing, last-searches and
 * listing-data controllers. The constructor and create only keep the providers. Values are fetched
 * when injectMembers runs, once per provider per call and in the order listed. Each value is
 * passed to a static setter that writes the public field directly, and those setters can be called
 * on their own to set a single field.
 */
package com.jalvobex.mvp.presenters;

import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.listing.ListingDataUseCaseController;
import com.jalvobex.domain.common.location.LastLocationsUseCaseController;
import com.jalvobex.domain.common.search.LastSearchesUseCaseController;
import com.jalvobex.domain.common.user.UserListingUseCaseController;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the UI bus on Presenter, then the five controllers BaseSearchPresenter declares.
 */
public final class BaseSearchPresenter_MembersInjector
    implements MembersInjector<BaseSearchPresenter> {
  /**
   * The bus provider sits beside the controller providers even though the field lives on
   * Presenter, because this injector fills the whole object in one pass.
   */
  private final Provider<EventBus> mUIBusProvider;

  private final Provider<LastLocationsUseCaseController> mLastLocationsUseCaseProvider;

  private final Provider<CountriesUseCaseController> mCountriesUseCaseControllerProvider;

  private final Provider<UserListingUseCaseController> mUserListingUseCaseProvider;

  private final Provider<LastSearchesUseCaseController> mLastSearchesControllerProvider;

  private final Provider<ListingDataUseCaseController> mListingDataControllerProvider;

  public BaseSearchPresenter_MembersInjector(
      Provider<EventBus> mUIBusProvider,
      Provider<LastLocationsUseCaseController> mLastLocationsUseCaseProvider,
      Provider<CountriesUseCaseController> mCountriesUseCaseControllerProvider,
      Provider<UserListingUseCaseController> mUserListingUseCaseProvider,
      Provider<LastSearchesUseCaseController> mLastSearchesControllerProvider,
      Provider<ListingDataUseCaseController> mListingDataControllerProvider) {
    this.mUIBusProvider = mUIBusProvider;
    this.mLastLocationsUseCaseProvider = mLastLocationsUseCaseProvider;
    this.mCountriesUseCaseControllerProvider = mCountriesUseCaseControllerProvider;
    this.mUserListingUseCaseProvider = mUserListingUseCaseProvider;
    this.mLastSearchesControllerProvider = mLastSearchesControllerProvider;
    this.mListingDataControllerProvider = mListingDataControllerProvider;
  }

  /**
   * Each call returns a new injector. It shares the given providers but keeps no other state, so
   * one injector can fill any number of presenters.
   */
  public static MembersInjector<BaseSearchPresenter> create(
      Provider<EventBus> mUIBusProvider,
      Provider<LastLocationsUseCaseController> mLastLocationsUseCaseProvider,
      Provider<CountriesUseCaseController> mCountriesUseCaseControllerProvider,
      Provider<UserListingUseCaseController> mUserListingUseCaseProvider,
      Provider<LastSearchesUseCaseController> mLastSearchesControllerProvider,
      Provider<ListingDataUseCaseController> mListingDataControllerProvider) {
    return new BaseSearchPresenter_MembersInjector(
        mUIBusProvider,
        mLastLocationsUseCaseProvider,
        mCountriesUseCaseControllerProvider,
        mUserListingUseCaseProvider,
        mLastSearchesControllerProvider,
        mListingDataControllerProvider);
  }

  @Override
  public void injectMembers(BaseSearchPresenter instance) {
    // Presenter's setter is reused here, so the bus field is written by the same code that the
    // other presenter injectors in this package call.
    Presenter_MembersInjector.injectMUIBus(instance, mUIBusProvider.get());
    // Each get call happens here, at injection time. A provider that returns a new object per call
    // gives each presenter its own controller, and one that returns a shared object gives them all
    // the same one.
    injectMLastLocationsUseCase(instance, mLastLocationsUseCaseProvider.get());
    injectMCountriesUseCaseController(instance, mCountriesUseCaseControllerProvider.get());
    injectMUserListingUseCase(instance, mUserListingUseCaseProvider.get());
    injectMLastSearchesController(instance, mLastSearchesControllerProvider.get());
    injectMListingDataController(instance, mListingDataControllerProvider.get());
  }

  /**
   * The field is written with no check, so a null from the provider is stored as null.
   */
  public static void injectMLastLocationsUseCase(
      BaseSearchPresenter instance, LastLocationsUseCaseController mLastLocationsUseCase) {
    instance.mLastLocationsUseCase = mLastLocationsUseCase;
  }

  public static void injectMCountriesUseCaseController(
      BaseSearchPresenter instance, CountriesUseCaseController mCountriesUseCaseController) {
    instance.mCountriesUseCaseController = mCountriesUseCaseController;
  }

  public static void injectMUserListingUseCase(
      BaseSearchPresenter instance, UserListingUseCaseController mUserListingUseCase) {
    instance.mUserListingUseCase = mUserListingUseCase;
  }

  public static void injectMLastSearchesController(
      BaseSearchPresenter instance, LastSearchesUseCaseController mLastSearchesController) {
    instance.mLastSearchesController = mLastSearchesController;
  }

  public static void injectMListingDataController(
      BaseSearchPresenter instance, ListingDataUseCaseController mListingDataController) {
    // Any earlier value is replaced, so calling injectMembers twice on the same presenter swaps in
    // new values from the providers.
    instance.mListingDataController = mListingDataController;
  }
}
