/*
 * Fills a LastSearchesPresenter's dependencies from nine Dagger providers, setting fields from the
 * most general presenter class down to this one. injectMembers takes one value from each provider
 * and passes it to static setters in Presenter_MembersInjector,
 * BaseSavedSearchesPresenter_MembersInjector and SavedSearchesPresenter_MembersInjector, and
 * finally to this class's own setter. Two providers supply the countries controller and three
 * supply the last-searches controller, each feeding a setter of a different class. The providers
 * are the only state and are reused for every instance injected.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.domain.cars.StoredSearchesCarsUseCaseController;
import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.search.LastSearchesUseCaseController;
import com.jalvobex.domain.common.user.UserUseCaseController;
import com.jalvobex.mvp.presenters.BaseSavedSearchesPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.Presenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LastSearchesPresenter_MembersInjector
    implements MembersInjector<LastSearchesPresenter> {
  private final Provider<EventBus> mUIBusProvider;

  private final Provider<CountriesUseCaseController> mCountriesControllerProvider;

  private final Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider;

  private final Provider<UserUseCaseController> mUserUseCaseProvider;

  private final Provider<StoredSearchesCarsUseCaseController> mStoredSearchesUseCaseProvider;

  private final Provider<ConfigurationCarsUseCaseController> mConfigurationCarsUseCaseProvider;

  /**
   * Second countries provider, used only for SavedSearchesPresenter's setter; the first one feeds
   * the base saved-searches setter instead.
   */
  private final Provider<CountriesUseCaseController> mCountriesControllerProvider2;

  /**
   * The second and third last-searches providers feed SavedSearchesPresenter's setter and this
   * class's own setter respectively, while the first feeds the base saved-searches setter.
   */
  private final Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider2;

  private final Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider3;

  /**
   * The two countries parameters share a type, and so do the three last-searches parameters, so
   * Java's type checks cannot catch them being swapped; only their position decides which setter
   * each one reaches.
   */
  public LastSearchesPresenter_MembersInjector(
      Provider<EventBus> mUIBusProvider,
      Provider<CountriesUseCaseController> mCountriesControllerProvider,
      Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider,
      Provider<UserUseCaseController> mUserUseCaseProvider,
      Provider<StoredSearchesCarsUseCaseController> mStoredSearchesUseCaseProvider,
      Provider<ConfigurationCarsUseCaseController> mConfigurationCarsUseCaseProvider,
      Provider<CountriesUseCaseController> mCountriesControllerProvider2,
      Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider2,
      Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider3) {
    this.mUIBusProvider = mUIBusProvider;
    this.mCountriesControllerProvider = mCountriesControllerProvider;
    this.mLastSearchesUseCaseProvider = mLastSearchesUseCaseProvider;
    this.mUserUseCaseProvider = mUserUseCaseProvider;
    this.mStoredSearchesUseCaseProvider = mStoredSearchesUseCaseProvider;
    this.mConfigurationCarsUseCaseProvider = mConfigurationCarsUseCaseProvider;
    this.mCountriesControllerProvider2 = mCountriesControllerProvider2;
    this.mLastSearchesUseCaseProvider2 = mLastSearchesUseCaseProvider2;
    this.mLastSearchesUseCaseProvider3 = mLastSearchesUseCaseProvider3;
  }

  /**
   * Static factory with the same effect as the constructor; it passes the arguments through in the
   * same order, which keeps the duplicate-typed providers matched to their setters.
   */
  public static MembersInjector<LastSearchesPresenter> create(
      Provider<EventBus> mUIBusProvider,
      Provider<CountriesUseCaseController> mCountriesControllerProvider,
      Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider,
      Provider<UserUseCaseController> mUserUseCaseProvider,
      Provider<StoredSearchesCarsUseCaseController> mStoredSearchesUseCaseProvider,
      Provider<ConfigurationCarsUseCaseController> mConfigurationCarsUseCaseProvider,
      Provider<CountriesUseCaseController> mCountriesControllerProvider2,
      Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider2,
      Provider<LastSearchesUseCaseController> mLastSearchesUseCaseProvider3) {
    return new LastSearchesPresenter_MembersInjector(
        mUIBusProvider,
        mCountriesControllerProvider,
        mLastSearchesUseCaseProvider,
        mUserUseCaseProvider,
        mStoredSearchesUseCaseProvider,
        mConfigurationCarsUseCaseProvider,
        mCountriesControllerProvider2,
        mLastSearchesUseCaseProvider2,
        mLastSearchesUseCaseProvider3);
  }

  /**
   * Runs from the most general setter to the most specific; if any provider throws, the setters
   * after it never run and those fields stay unset.
   */
  @Override
  public void injectMembers(LastSearchesPresenter instance) {
    Presenter_MembersInjector.injectMUIBus(instance, mUIBusProvider.get());
    BaseSavedSearchesPresenter_MembersInjector.injectMCountriesController(
        instance, mCountriesControllerProvider.get());
    BaseSavedSearchesPresenter_MembersInjector.injectMLastSearchesUseCase(
        instance, mLastSearchesUseCaseProvider.get());
    BaseSavedSearchesPresenter_MembersInjector.injectMUserUseCase(instance, mUserUseCaseProvider.get());
    SavedSearchesPresenter_MembersInjector.injectMStoredSearchesUseCase(
        instance, mStoredSearchesUseCaseProvider.get());
    SavedSearchesPresenter_MembersInjector.injectMConfigurationCarsUseCase(
        instance, mConfigurationCarsUseCaseProvider.get());
    // SavedSearchesPresenter's setters take their own countries and last-searches values here,
    // apart from the values set through the base saved-searches injector just above.
    SavedSearchesPresenter_MembersInjector.injectMCountriesController(
        instance, mCountriesControllerProvider2.get());
    SavedSearchesPresenter_MembersInjector.injectMLastSearchesUseCase(
        instance, mLastSearchesUseCaseProvider2.get());
    // This last setter fills the field that loadLastSearchesForCurrentCountry reads.
    injectMLastSearchesUseCase(instance, mLastSearchesUseCaseProvider3.get());
  }

  /**
   * Public and static so this field can be set on its own; it assigns whatever it is given, null
   * included.
   */
  public static void injectMLastSearchesUseCase(
      LastSearchesPresenter instance, LastSearchesUseCaseController mLastSearchesUseCase) {
    instance.mLastSearchesUseCase = mLastSearchesUseCase;
  }
}
