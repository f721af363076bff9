/*
 * Fills a SearchPresenter's injected fields from eight stored providers. create and the
 * constructor take the same providers in the same order and only keep them. injectMembers asks
 * each provider once and assigns the results: first the event bus through the Presenter helper,
 * then five fields belonging to BaseSearchPresenter through its helper, and last the two fields
 * SearchPresenter declares itself, through the static setters here. Those setters are public and
 * static, so a single field can also be set without an injector instance.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.listing.ListingDataUseCaseController;
import com.jalvobex.domain.common.location.LastLocationsUseCaseController;
import com.jalvobex.domain.common.search.LastSearchesUseCaseController;
import com.jalvobex.domain.common.user.UserListingUseCaseController;
import com.jalvobex.mvp.presenters.BaseSearchPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.Presenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SearchPresenter_MembersInjector
    implements MembersInjector<SearchPresenter> {
  private final Provider<EventBus> mUIBusProvider;

  private final Provider<LastLocationsUseCaseController> mLastLocationsUseCaseProvider;

  private final Provider<CountriesUseCaseController> mCountriesUseCaseControllerProvider;

  private final Provider<UserListingUseCaseController> mUserListingUseCaseProvider;

  /**
   * Feeds the base class's mLastSearchesController. mLastSearchesUseCaseProvider has the same type
   * but feeds SearchPresenter's own mLastSearchesUseCase.
   */
  private final Provider<LastSearchesUseCaseController> mLastSearchesControllerProvider;

  private final Provider<ListingDataUseCaseController> mListingDataControllerProvider;

  private final Provider<ConfigurationCarsUseCaseController> mCarsConfigUseCaseProvider;

  private final Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider;

  /**
   * Arguments are positional, and the two LastSearchesUseCaseController providers share a type.
   * Swapping them still compiles but sends each instance to the other field.
   */
  public SearchPresenter_MembersInjector(
      Provider<EventBus> mUIBusProvider,
      Provider<LastLocationsUseCaseController> mLastLocationsUseCaseProvider,
      Provider<CountriesUseCaseController> mCountriesUseCaseControllerProvider,
      Provider<UserListingUseCaseController> mUserListingUseCaseProvider,
      Provider<LastSearchesUseCaseController> mLastSearchesControllerProvider,
      Provider<ListingDataUseCaseController> mListingDataControllerProvider,
      Provider<ConfigurationCarsUseCaseController> mCarsConfigUseCaseProvider,
      Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider) {
    this.mUIBusProvider = mUIBusProvider;
    this.mLastLocationsUseCaseProvider = mLastLocationsUseCaseProvider;
    this.mCountriesUseCaseControllerProvider = mCountriesUseCaseControllerProvider;
    this.mUserListingUseCaseProvider = mUserListingUseCaseProvider;
    this.mLastSearchesControllerProvider = mLastSearchesControllerProvider;
    this.mListingDataControllerProvider = mListingDataControllerProvider;
    this.mCarsConfigUseCaseProvider = mCarsConfigUseCaseProvider;
    this.mLastSearchesUseCaseProvider = mLastSearchesUseCaseProvider;
  }

  public static MembersInjector<SearchPresenter> create(
      Provider<EventBus> mUIBusProvider,
      Provider<LastLocationsUseCaseController> mLastLocationsUseCaseProvider,
      Provider<CountriesUseCaseController> mCountriesUseCaseControllerProvider,
      Provider<UserListingUseCaseController> mUserListingUseCaseProvider,
      Provider<LastSearchesUseCaseController> mLastSearchesControllerProvider,
      Provider<ListingDataUseCaseController> mListingDataControllerProvider,
      Provider<ConfigurationCarsUseCaseController> mCarsConfigUseCaseProvider,
      Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider) {
    return new SearchPresenter_MembersInjector(
        mUIBusProvider,
        mLastLocationsUseCaseProvider,
        mCountriesUseCaseControllerProvider,
        mUserListingUseCaseProvider,
        mLastSearchesControllerProvider,
        mListingDataControllerProvider,
        mCarsConfigUseCaseProvider,
        mLastSearchesUseCaseProvider);
  }

  @Override
  public void injectMembers(SearchPresenter instance) {
    // Base-class fields are set before the subclass ones. Each get() is a separate request, so the
    // two last-searches providers may give the same or different instances depending on how they
    // were built.
    Presenter_MembersInjector.injectMUIBus(instance, mUIBusProvider.get());
    BaseSearchPresenter_MembersInjector.injectMLastLocationsUseCase(
        instance, mLastLocationsUseCaseProvider.get());
    BaseSearchPresenter_MembersInjector.injectMCountriesUseCaseController(
        instance, mCountriesUseCaseControllerProvider.get());
    BaseSearchPresenter_MembersInjector.injectMUserListingUseCase(
        instance, mUserListingUseCaseProvider.get());
    BaseSearchPresenter_MembersInjector.injectMLastSearchesController(
        instance, mLastSearchesControllerProvider.get());
    BaseSearchPresenter_MembersInjector.injectMListingDataController(
        instance, mListingDataControllerProvider.get());
    // mCarsConfigUseCase, set here, is the controller that SearchPresenter's configuration, fuel
    // and recommendation methods read.
    injectMCarsConfigUseCase(instance, mCarsConfigUseCaseProvider.get());
    injectMLastSearchesUseCase(instance, mLastSearchesUseCaseProvider.get());
  }

  public static void injectMCarsConfigUseCase(
      SearchPresenter instance, ConfigurationCarsUseCaseController mCarsConfigUseCase) {
    instance.mCarsConfigUseCase = mCarsConfigUseCase;
  }

  /**
   * Assigns the public field directly, with no check on the value passed in.
   */
  public static void injectMLastSearchesUseCase(
      SearchPresenter instance, LastSearchesUseCaseController mLastSearchesUseCase) {
    instance.mLastSearchesUseCase = mLastSearchesUseCase;
  }
}
