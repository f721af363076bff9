/*
 * Sets the three injectable fields of a LoginPresenter from providers given at construction: the
 * event bus and the user use case, declared higher in the hierarchy, through their own injectors,
 * then the cars configuration controller here. Each injectMembers call takes one value from each
 * provider, in that order.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.domain.common.user.UserUseCaseController;
import com.jalvobex.mvp.presenters.BaseLoginPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.Presenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<EventBus> mUIBusProvider;

  private final Provider<UserUseCaseController> mUserUseCaseProvider;

  private final Provider<ConfigurationCarsUseCaseController> configurationControllerProvider;

  public LoginPresenter_MembersInjector(Provider<EventBus> mUIBusProvider, Provider<UserUseCaseController> mUserUseCaseProvider, Provider<ConfigurationCarsUseCaseController> configurationControllerProvider) {
    this.mUIBusProvider = mUIBusProvider;
    this.mUserUseCaseProvider = mUserUseCaseProvider;
    this.configurationControllerProvider = configurationControllerProvider;
  }

  public static MembersInjector<LoginPresenter> create(Provider<EventBus> mUIBusProvider, Provider<UserUseCaseController> mUserUseCaseProvider, Provider<ConfigurationCarsUseCaseController> configurationControllerProvider) {
    return new LoginPresenter_MembersInjector(mUIBusProvider, mUserUseCaseProvider, configurationControllerProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    Presenter_MembersInjector.injectMUIBus(instance, mUIBusProvider.get());
    BaseLoginPresenter_MembersInjector.injectMUserUseCase(instance, mUserUseCaseProvider.get());
    // Runs last, so a provider failing here leaves the two inherited fields already set.
    injectConfigurationController(instance, configurationControllerProvider.get());
  }

  /**
   * Static so a single field can be set without building an injector; the value is assigned as
   * given, with no null check.
   */
  public static void injectConfigurationController(LoginPresenter instance,
      ConfigurationCarsUseCaseController configurationController) {
    instance.configurationController = configurationController;
  }
}
