/*
 * Injects ConfigurationPresenter along its class chain: the UI bus from Presenter, the user use
 * case from BaseConfigurationPresenter, then the cars configuration controller declared on
 * ConfigurationPresenter. injectMembers takes one value from each provider per call, in that
 * order. The static injectConfigurationController sets only the subclass field.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.domain.common.user.UserUseCaseController;
import com.jalvobex.mvp.presenters.BaseConfigurationPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.Presenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ConfigurationPresenter_MembersInjector
    implements MembersInjector<ConfigurationPresenter> {
  private final Provider<EventBus> mUIBusProvider;

  /**
   * Feeds the user use case field declared on BaseConfigurationPresenter.
   */
  private final Provider<UserUseCaseController> mUserUseCaseProvider;

  private final Provider<ConfigurationCarsUseCaseController> configurationControllerProvider;

  public ConfigurationPresenter_MembersInjector(
      Provider<EventBus> mUIBusProvider,
      Provider<UserUseCaseController> mUserUseCaseProvider,
      Provider<ConfigurationCarsUseCaseController> configurationControllerProvider) {
    this.mUIBusProvider = mUIBusProvider;
    this.mUserUseCaseProvider = mUserUseCaseProvider;
    this.configurationControllerProvider = configurationControllerProvider;
  }

  public static MembersInjector<ConfigurationPresenter> create(
      Provider<EventBus> mUIBusProvider,
      Provider<UserUseCaseController> mUserUseCaseProvider,
      Provider<ConfigurationCarsUseCaseController> configurationControllerProvider) {
    return new ConfigurationPresenter_MembersInjector(
        mUIBusProvider, mUserUseCaseProvider, configurationControllerProvider);
  }

  @Override
  public void injectMembers(ConfigurationPresenter instance) {
    Presenter_MembersInjector.injectMUIBus(instance, mUIBusProvider.get());
    // Delegates to the base presenter's injector, so the superclass field is set in one place for
    // every subclass.
    BaseConfigurationPresenter_MembersInjector.injectMUserUseCase(
        instance, mUserUseCaseProvider.get());
    injectConfigurationController(instance, configurationControllerProvider.get());
  }

  public static void injectConfigurationController(
      ConfigurationPresenter instance,
      ConfigurationCarsUseCaseController configurationController) {
    // Plain assignment to a package-private field, with no null check.
    instance.configurationController = configurationController;
  }
}
