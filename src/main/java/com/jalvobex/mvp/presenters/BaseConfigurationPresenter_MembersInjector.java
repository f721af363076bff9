/*
 * Dagger members injector for BaseConfigurationPresenter: it keeps one provider per injected
 * field, and injectMembers asks each provider for a value and writes it into the instance. The
 * inherited UI bus is set first through Presenter's injector, then the user use case field that
 * BaseConfigurationPresenter declares.
 */
package com.jalvobex.mvp.presenters;

import com.jalvobex.domain.common.user.UserUseCaseController;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the UI bus on Presenter, then the user use case BaseConfigurationPresenter declares.
 */
public final class BaseConfigurationPresenter_MembersInjector
    implements MembersInjector<BaseConfigurationPresenter> {
  private final Provider<EventBus> mUIBusProvider;

  private final Provider<UserUseCaseController> mUserUseCaseProvider;

  public BaseConfigurationPresenter_MembersInjector(
      Provider<EventBus> mUIBusProvider, Provider<UserUseCaseController> mUserUseCaseProvider) {
    this.mUIBusProvider = mUIBusProvider;
    this.mUserUseCaseProvider = mUserUseCaseProvider;
  }

  public static MembersInjector<BaseConfigurationPresenter> create(
      Provider<EventBus> mUIBusProvider, Provider<UserUseCaseController> mUserUseCaseProvider) {
    return new BaseConfigurationPresenter_MembersInjector(mUIBusProvider, mUserUseCaseProvider);
  }

  @Override
  public void injectMembers(BaseConfigurationPresenter instance) {
    // Superclass field first, then the subclass field, following the class hierarchy.
    Presenter_MembersInjector.injectMUIBus(instance, mUIBusProvider.get());
    injectMUserUseCase(instance, mUserUseCaseProvider.get());
  }

  /**
   * Static, like Presenter_MembersInjector.injectMUIBus used above, so any injector can set this
   * one field without an instance of this class.
   */
  public static void injectMUserUseCase(
      BaseConfigurationPresenter instance, UserUseCaseController mUserUseCase) {
    instance.mUserUseCase = mUserUseCase;
  }
}
