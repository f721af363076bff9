/*
 * Provides view-scoped presenters, creating each one on its first request and returning that same
 * instance on later requests for as long as this module object lives.
 */
package com.jalvobex.cars.di;

import com.jalvobex.cars.mvp.presenters.AdsPresenter;
import com.jalvobex.cars.mvp.presenters.CountriesPresenter;
import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.di.ViewsScope;

import dagger.Module;
import dagger.Provides;

@Module
public class PresenterModule {
	/**
	 * These are public cache fields; once one is set, later provider calls return it and ignore
	 * the components passed in.
	 */
	public AdsPresenter mAdsPresenter;
	public CountriesPresenter mCountriesPresenter;

	@ViewsScope
	@Provides
	public AdsPresenter provideAdsPresenter(DomainComponent domainComponent) {
		// Only the first call's domainComponent is used; after that, the cached presenter is
		// returned unchanged.
		if (mAdsPresenter == null) {
			mAdsPresenter = new AdsPresenter(domainComponent);
		}
		return mAdsPresenter;
	}
	
	@ViewsScope
	@Provides
	public CountriesPresenter provideCountriesPresenter(BaseDomainComponent baseDomainComponent, DomainComponent domainComponent) {
		if (mCountriesPresenter == null) {
			mCountriesPresenter = new CountriesPresenter(baseDomainComponent, domainComponent);
		}
		return mCountriesPresenter;
	}
}
