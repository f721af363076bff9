/*
 * Injects a BaseLoginPresenter that already exists. Each injectMembers call takes one value from
 * each of the two providers and writes the inherited UI bus, through Presenter's injector, before
 * the user controller.
 */
package com.jalvobex.mvp.presenters;

import com.jalvobex.domain.common.user.UserUseCaseController;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the UI bus on Presenter, then the user use case BaseLoginPresenter declares.
 */
public final class BaseLoginPresenter_MembersInjector
    implements MembersInjector<BaseLoginPresenter> {
  private final Provider<EventBus> mUIBusProvider;

  private final Provider<UserUseCaseController> mUserUseCaseProvider;

  public BaseLoginPresenter_MembersInjector(
      Provider<EventBus> mUIBusProvider, Provider<UserUseCaseController> mUserUseCaseProvider) {
    this.mUIBusProvider = mUIBusProvider;
    this.mUserUseCaseProvider = mUserUseCaseProvider;
  }

  public static MembersInjector<BaseLoginPresenter> create(
      Provider<EventBus> mUIBusProvider, Provider<UserUseCaseController> mUserUseCaseProvider) {
    return new BaseLoginPresenter_MembersInjector(mUIBusProvider, mUserUseCaseProvider);
  }

  @Override
  public void injectMembers(BaseLoginPresenter instance) {
    // If the bus provider's get throws, the user controller is left unassigned. A repeat call asks
    // both providers again and overwrites both fields.
    Presenter_MembersInjector.injectMUIBus(instance, mUIBusProvider.get());
    injectMUserUseCase(instance, mUserUseCaseProvider.get());
  }

  /**
   * Writes the value as given, null included, into a field that must be reachable from this
   * package.
   */
  public static void injectMUserUseCase(
      BaseLoginPresenter instance, UserUseCaseController mUserUseCase) {
    instance.mUserUseCase = mUserUseCase;
  }
}
