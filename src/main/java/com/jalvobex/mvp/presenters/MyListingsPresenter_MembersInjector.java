package com.jalvobex.mvp.presenters;

import com.jalvobex.domain.common.listing.MyListingsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the UI bus on Presenter, then the listings use case MyListingsPresenter declares.
 */
public final class MyListingsPresenter_MembersInjector
    implements MembersInjector<MyListingsPresenter> {
  private final Provider<EventBus> mUIBusProvider;

  private final Provider<MyListingsUseCase> mMyListingsControllerProvider;

  public MyListingsPresenter_MembersInjector(
      Provider<EventBus> mUIBusProvider, Provider<MyListingsUseCase> mMyListingsControllerProvider) {
    this.mUIBusProvider = mUIBusProvider;
    this.mMyListingsControllerProvider = mMyListingsControllerProvider;
  }

  public static MembersInjector<MyListingsPresenter> create(
      Provider<EventBus> mUIBusProvider, Provider<MyListingsUseCase> mMyListingsControllerProvider) {
    return new MyListingsPresenter_MembersInjector(mUIBusProvider, mMyListingsControllerProvider);
  }

  @Override
  public void injectMembers(MyListingsPresenter instance) {
    Presenter_MembersInjector.injectMUIBus(instance, mUIBusProvider.get());
    injectMMyListingsController(instance, mMyListingsControllerProvider.get());
  }

  public static void injectMMyListingsController(
      MyListingsPresenter instance, MyListingsUseCase mMyListingsController) {
    instance.mMyListingsController = mMyListingsController;
  }
}
