/*
 * Dagger Factory for AdsPresenter. get() resolves a DomainComponent from its provider and passes
 * it, with the module, to the static provideAdsPresenter, which calls the module method and
 * null-checks the result. Because the module caches its presenter, repeated get() calls on the
 * same module return the same AdsPresenter.
 */
package com.jalvobex.cars.di;

import com.jalvobex.cars.mvp.presenters.AdsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideAdsPresenterFactory implements Factory<AdsPresenter> {
  private final PresenterModule module;

  private final Provider<DomainComponent> componentProvider;

  public PresenterModule_ProvideAdsPresenterFactory(
      PresenterModule module, Provider<DomainComponent> componentProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
  }

  @Override
  public AdsPresenter get() {
    // The provider is asked for a component on every call, even when the module already holds a
    // presenter and ignores it.
    return provideAdsPresenter(module, componentProvider.get());
  }

  public static PresenterModule_ProvideAdsPresenterFactory create(
      PresenterModule module, Provider<DomainComponent> componentProvider) {
    return new PresenterModule_ProvideAdsPresenterFactory(module, componentProvider);
  }

  public static AdsPresenter provideAdsPresenter(
      PresenterModule instance, DomainComponent domainComponent) {
    // Throws if the module method returns null, instead of handing out a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideAdsPresenter(domainComponent));
  }
}
