/*
 * Fills CarsPresenter's injected fields. injectMembers first sets the UI event bus declared on the
 * parent Presenter, through Presenter_MembersInjector, then the autocomplete and last-cars use
 * cases declared here. Each provider is asked once per injectMembers call. The static inject
 * methods let a single field be set without an injector instance.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.domain.cars.AutocompleteCarsUseCaseController;
import com.jalvobex.domain.cars.LastCarsUseCaseController;
import com.jalvobex.mvp.presenters.Presenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CarsPresenter_MembersInjector implements MembersInjector<CarsPresenter> {
  /**
   * Feeds the UI bus field inherited from Presenter, not a field declared on CarsPresenter.
   */
  private final Provider<EventBus> mUIBusProvider;

  private final Provider<AutocompleteCarsUseCaseController> mAutocompleteCarsUseCaseProvider;

  private final Provider<LastCarsUseCaseController> mLastCarsUseCaseProvider;

  public CarsPresenter_MembersInjector(
      Provider<EventBus> mUIBusProvider,
      Provider<AutocompleteCarsUseCaseController> mAutocompleteCarsUseCaseProvider,
      Provider<LastCarsUseCaseController> mLastCarsUseCaseProvider) {
    this.mUIBusProvider = mUIBusProvider;
    this.mAutocompleteCarsUseCaseProvider = mAutocompleteCarsUseCaseProvider;
    this.mLastCarsUseCaseProvider = mLastCarsUseCaseProvider;
  }

  public static MembersInjector<CarsPresenter> create(
      Provider<EventBus> mUIBusProvider,
      Provider<AutocompleteCarsUseCaseController> mAutocompleteCarsUseCaseProvider,
      Provider<LastCarsUseCaseController> mLastCarsUseCaseProvider) {
    return new CarsPresenter_MembersInjector(
        mUIBusProvider, mAutocompleteCarsUseCaseProvider, mLastCarsUseCaseProvider);
  }

  @Override
  public void injectMembers(CarsPresenter instance) {
    // Delegates to the parent's injector, so the superclass field is set the same way for every
    // Presenter subclass, and before the subclass fields.
    Presenter_MembersInjector.injectMUIBus(instance, mUIBusProvider.get());
    injectMAutocompleteCarsUseCase(instance, mAutocompleteCarsUseCaseProvider.get());
    injectMLastCarsUseCase(instance, mLastCarsUseCaseProvider.get());
  }

  public static void injectMAutocompleteCarsUseCase(
      CarsPresenter instance, AutocompleteCarsUseCaseController mAutocompleteCarsUseCase) {
    // Direct assignment to a public field, with no null check.
    instance.mAutocompleteCarsUseCase = mAutocompleteCarsUseCase;
  }

  public static void injectMLastCarsUseCase(
      CarsPresenter instance, LastCarsUseCaseController mLastCarsUseCase) {
    // Same plain assignment for the last-cars use case.
    instance.mLastCarsUseCase = mLastCarsUseCase;
  }
}
