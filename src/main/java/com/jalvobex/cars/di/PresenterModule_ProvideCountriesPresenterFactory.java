/*
 * Dagger Factory for CountriesPresenter. get() resolves a BaseDomainComponent, then a
 * DomainComponent, and the static provideCountriesPresenter forwards both to the module method and
 * rejects a null result. create has the same parameters as the constructor, so callers can build
 * the factory from providers alone.
 */
package com.jalvobex.cars.di;

import com.jalvobex.cars.mvp.presenters.CountriesPresenter;
import com.jalvobex.di.BaseDomainComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideCountriesPresenterFactory
    implements Factory<CountriesPresenter> {
  private final PresenterModule module;

  /**
   * Passed first; the presenter uses it for its base-class setup.
   */
  private final Provider<BaseDomainComponent> baseDomainComponentProvider;

  /**
   * Passed second; the presenter uses it to inject its cars configuration controller.
   */
  private final Provider<DomainComponent> domainComponentProvider;

  public PresenterModule_ProvideCountriesPresenterFactory(
      PresenterModule module,
      Provider<BaseDomainComponent> baseDomainComponentProvider,
      Provider<DomainComponent> domainComponentProvider) {
    this.module = module;
    this.baseDomainComponentProvider = baseDomainComponentProvider;
    this.domainComponentProvider = domainComponentProvider;
  }

  @Override
  public CountriesPresenter get() {
    // Both providers are called on every get(), even after the module has cached a presenter and
    // no longer uses them.
    return provideCountriesPresenter(
        module, baseDomainComponentProvider.get(), domainComponentProvider.get());
  }

  public static PresenterModule_ProvideCountriesPresenterFactory create(
      PresenterModule module,
      Provider<BaseDomainComponent> baseDomainComponentProvider,
      Provider<DomainComponent> domainComponentProvider) {
    return new PresenterModule_ProvideCountriesPresenterFactory(
        module, baseDomainComponentProvider, domainComponentProvider);
  }

  public static CountriesPresenter provideCountriesPresenter(
      PresenterModule instance,
      BaseDomainComponent baseDomainComponent,
      DomainComponent domainComponent) {
    // A null from the module method throws here, so consumers never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(
        instance.provideCountriesPresenter(baseDomainComponent, domainComponent));
  }
}
