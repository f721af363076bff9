/*
 * Injects a BaseListingPresenter that already exists, from eight providers kept since
 * construction. Each injectMembers call takes one value from every provider, in declaration order,
 * and writes it straight into a public field: first the inherited UI bus, through Presenter's
 * injector, then the countries, configuration, user, listing, last-searches, similar-listings and
 * user-listing controllers. Those fields have no initializers in BaseListingPresenter, so they
 * read null until this runs. Its searchReceived, isRedesign and discard methods dereference them.
 */
package com.jalvobex.mvp.presenters;

import com.jalvobex.domain.common.ConfigurationUseCaseController;
import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.listing.SimilarListingsUseCaseController;
import com.jalvobex.domain.common.search.LastSearchesUseCaseController;
import com.jalvobex.domain.common.user.UserListingUseCaseController;
import com.jalvobex.domain.common.user.UserUseCaseController;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the UI bus on Presenter, then the seven controllers BaseListingPresenter declares. The two
 * UserListingUseCaseController providers feed two different fields.
 */
public final class BaseListingPresenter_MembersInjector
    implements MembersInjector<BaseListingPresenter> {
  private final Provider<EventBus> mUIBusProvider;

  private final Provider<CountriesUseCaseController> mCountriesControllerProvider;

  private final Provider<ConfigurationUseCaseController> mConfigurationControllerProvider;

  private final Provider<UserUseCaseController> mUserUseCaseProvider;

  private final Provider<UserListingUseCaseController> mListingUseCaseProvider;

  private final Provider<LastSearchesUseCaseController> mLastSearchesControllerProvider;

  private final Provider<SimilarListingsUseCaseController> mSimilarUseCaseProvider;

  private final Provider<UserListingUseCaseController> mUserListingUseCaseControllerProvider;

  /**
   * Argument order matters. The two UserListingUseCaseController providers share a type, so
   * swapping them still compiles but sends each value to the other field.
   */
  public BaseListingPresenter_MembersInjector(Provider<EventBus> mUIBusProvider, Provider<CountriesUseCaseController> mCountriesControllerProvider, Provider<ConfigurationUseCaseController> mConfigurationControllerProvider, Provider<UserUseCaseController> mUserUseCaseProvider, Provider<UserListingUseCaseController> mListingUseCaseProvider, Provider<LastSearchesUseCaseController> mLastSearchesControllerProvider, Provider<SimilarListingsUseCaseController> mSimilarUseCaseProvider, Provider<UserListingUseCaseController> mUserListingUseCaseControllerProvider) {
    this.mUIBusProvider = mUIBusProvider;
    this.mCountriesControllerProvider = mCountriesControllerProvider;
    this.mConfigurationControllerProvider = mConfigurationControllerProvider;
    this.mUserUseCaseProvider = mUserUseCaseProvider;
    this.mListingUseCaseProvider = mListingUseCaseProvider;
    this.mLastSearchesControllerProvider = mLastSearchesControllerProvider;
    this.mSimilarUseCaseProvider = mSimilarUseCaseProvider;
    this.mUserListingUseCaseControllerProvider = mUserListingUseCaseControllerProvider;
  }

  /**
   * Does the same as the constructor, but returns the object typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<BaseListingPresenter> create(Provider<EventBus> mUIBusProvider, Provider<CountriesUseCaseController> mCountriesControllerProvider, Provider<ConfigurationUseCaseController> mConfigurationControllerProvider, Provider<UserUseCaseController> mUserUseCaseProvider, Provider<UserListingUseCaseController> mListingUseCaseProvider, Provider<LastSearchesUseCaseController> mLastSearchesControllerProvider, Provider<SimilarListingsUseCaseController> mSimilarUseCaseProvider, Provider<UserListingUseCaseController> mUserListingUseCaseControllerProvider) {
    return new BaseListingPresenter_MembersInjector(mUIBusProvider, mCountriesControllerProvider, mConfigurationControllerProvider, mUserUseCaseProvider, mListingUseCaseProvider, mLastSearchesControllerProvider, mSimilarUseCaseProvider, mUserListingUseCaseControllerProvider);
  }

  @Override
  public void injectMembers(BaseListingPresenter instance) {
    // Base-class state comes first, then the subclass fields. If a get throws partway, the fields
    // before it stay written and the rest keep their old values. A second call asks all eight
    // providers again and overwrites every field.
    Presenter_MembersInjector.injectMUIBus(instance, mUIBusProvider.get());
    injectMCountriesController(instance, mCountriesControllerProvider.get());
    injectMConfigurationController(instance, mConfigurationControllerProvider.get());
    injectMUserUseCase(instance, mUserUseCaseProvider.get());
    // This fills mListingUseCase. The visited and discarded methods of BaseListingPresenter read
    // mUserListingUseCaseController instead, which is filled from the last provider.
    injectMListingUseCase(instance, mListingUseCaseProvider.get());
    injectMLastSearchesController(instance, mLastSearchesControllerProvider.get());
    injectMSimilarUseCase(instance, mSimilarUseCaseProvider.get());
    // Whether this value is the same object as the one given to mListingUseCase depends on how the
    // binding is scoped, not on this class.
    injectMUserListingUseCaseController(instance, mUserListingUseCaseControllerProvider.get());
  }

  /**
   * Static and public, so an injector for a subclass of BaseListingPresenter can set this
   * inherited field, as this class does with Presenter_MembersInjector.injectMUIBus. The value is
   * written as given, null included.
   */
  public static void injectMCountriesController(BaseListingPresenter instance,
      CountriesUseCaseController mCountriesController) {
    instance.mCountriesController = mCountriesController;
  }

  /**
   * isRedesign and getFavoritesConfiguration call obtainConfigurationSync on the field set here.
   */
  public static void injectMConfigurationController(BaseListingPresenter instance,
      ConfigurationUseCaseController mConfigurationController) {
    instance.mConfigurationController = mConfigurationController;
  }

  public static void injectMUserUseCase(BaseListingPresenter instance,
      UserUseCaseController mUserUseCase) {
    instance.mUserUseCase = mUserUseCase;
  }

  public static void injectMListingUseCase(BaseListingPresenter instance,
      UserListingUseCaseController mListingUseCase) {
    instance.mListingUseCase = mListingUseCase;
  }

  /**
   * searchReceived adds the first page of each search to the last searches through this field.
   */
  public static void injectMLastSearchesController(BaseListingPresenter instance,
      LastSearchesUseCaseController mLastSearchesController) {
    instance.mLastSearchesController = mLastSearchesController;
  }

  public static void injectMSimilarUseCase(BaseListingPresenter instance,
      SimilarListingsUseCaseController mSimilarUseCase) {
    instance.mSimilarUseCase = mSimilarUseCase;
  }

  public static void injectMUserListingUseCaseController(BaseListingPresenter instance,
      UserListingUseCaseController mUserListingUseCaseController) {
    instance.mUserListingUseCaseController = mUserListingUseCaseController;
  }
}
