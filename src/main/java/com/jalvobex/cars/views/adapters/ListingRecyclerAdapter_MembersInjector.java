/*
 * Fills the two @Inject fields of ListingRecyclerAdapter from Dagger providers. injectMembers
 * takes one instance from each provider and writes it straight into its field, the ads presenter
 * first and then the countries presenter.
 */
package com.jalvobex.cars.views.adapters;

import com.jalvobex.cars.mvp.presenters.AdsPresenter;
import com.jalvobex.cars.mvp.presenters.CountriesPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListingRecyclerAdapter_MembersInjector implements MembersInjector<ListingRecyclerAdapter> {
  private final Provider<AdsPresenter> mAdsPresenterProvider;

  private final Provider<CountriesPresenter> mCountriesPresenterProvider;

  public ListingRecyclerAdapter_MembersInjector(Provider<AdsPresenter> mAdsPresenterProvider,
      Provider<CountriesPresenter> mCountriesPresenterProvider) {
    this.mAdsPresenterProvider = mAdsPresenterProvider;
    this.mCountriesPresenterProvider = mCountriesPresenterProvider;
  }

  public static MembersInjector<ListingRecyclerAdapter> create(
      Provider<AdsPresenter> mAdsPresenterProvider,
      Provider<CountriesPresenter> mCountriesPresenterProvider) {
    return new ListingRecyclerAdapter_MembersInjector(mAdsPresenterProvider,
        mCountriesPresenterProvider);
  }

  /**
   * Each call asks both providers again, so each adapter receives whatever instance the providers
   * hand out at that moment.
   */
  @Override
  public void injectMembers(ListingRecyclerAdapter instance) {
    injectMAdsPresenter(instance, mAdsPresenterProvider.get());
    injectMCountriesPresenter(instance, mCountriesPresenterProvider.get());
  }

  /**
   * The static setters assign the fields directly, which works because the fields are
   * package-private and this class is in the same package.
   */
  public static void injectMAdsPresenter(ListingRecyclerAdapter instance,
      AdsPresenter mAdsPresenter) {
    instance.mAdsPresenter = mAdsPresenter;
  }

  public static void injectMCountriesPresenter(ListingRecyclerAdapter instance,
      CountriesPresenter mCountriesPresenter) {
    instance.mCountriesPresenter = mCountriesPresenter;
  }
}
