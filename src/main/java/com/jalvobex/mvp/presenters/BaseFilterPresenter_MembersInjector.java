/*
 * Injects a BaseFilterPresenter that already exists. injectMembers takes one value from each of
 * the two stored providers and writes it straight into a field: first the inherited UI bus,
 * through Presenter's injector, then the last-locations controller. Nothing here builds the
 * presenter; the caller hands in the instance.
 */
package com.jalvobex.mvp.presenters;

import com.jalvobex.domain.common.location.LastLocationsUseCaseController;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the UI bus on Presenter, then the last locations use case BaseFilterPresenter declares.
 */
public final class BaseFilterPresenter_MembersInjector
    implements MembersInjector<BaseFilterPresenter> {
  private final Provider<EventBus> mUIBusProvider;

  private final Provider<LastLocationsUseCaseController> mLastLocationsUseCaseProvider;

  public BaseFilterPresenter_MembersInjector(
      Provider<EventBus> mUIBusProvider,
      Provider<LastLocationsUseCaseController> mLastLocationsUseCaseProvider) {
    this.mUIBusProvider = mUIBusProvider;
    this.mLastLocationsUseCaseProvider = mLastLocationsUseCaseProvider;
  }

  public static MembersInjector<BaseFilterPresenter> create(
      Provider<EventBus> mUIBusProvider,
      Provider<LastLocationsUseCaseController> mLastLocationsUseCaseProvider) {
    return new BaseFilterPresenter_MembersInjector(mUIBusProvider, mLastLocationsUseCaseProvider);
  }

  @Override
  public void injectMembers(BaseFilterPresenter instance) {
    Presenter_MembersInjector.injectMUIBus(instance, mUIBusProvider.get());
    // This runs after the bus is set. If this provider's get throws, the bus stays assigned and
    // this field keeps its old value.
    injectMLastLocationsUseCase(instance, mLastLocationsUseCaseProvider.get());
  }

  public static void injectMLastLocationsUseCase(
      BaseFilterPresenter instance, LastLocationsUseCaseController mLastLocationsUseCase) {
    instance.mLastLocationsUseCase = mLastLocationsUseCase;
  }
}
