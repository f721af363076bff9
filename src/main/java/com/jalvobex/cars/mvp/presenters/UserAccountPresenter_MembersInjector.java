/*
 * Fills the injectable fields of a UserAccountPresenter from five providers that are fixed at
 * construction. Each injectMembers call asks every provider for one value and writes it into the
 * presenter. The event bus goes through the Presenter-level injector, and the countries, user and
 * last-locations controllers go through the BaseUserAccountPresenter injector. The configuration
 * controller is set by this class's own static helper. Fields declared higher in the presenter
 * hierarchy are written before the class's own field.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.location.LastLocationsUseCaseController;
import com.jalvobex.domain.common.user.UserUseCaseController;
import com.jalvobex.mvp.presenters.BaseUserAccountPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.Presenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UserAccountPresenter_MembersInjector
        implements MembersInjector<UserAccountPresenter> {
    private final Provider<EventBus> mUIBusProvider;

    private final Provider<CountriesUseCaseController> mCountriesUseCaseProvider;

    private final Provider<UserUseCaseController> mUserUseCaseProvider;

    private final Provider<LastLocationsUseCaseController> mLastLocationsControllerProvider;

    private final Provider<ConfigurationCarsUseCaseController> configurationControllerProvider;

    public UserAccountPresenter_MembersInjector(Provider<EventBus> mUIBusProvider,
                                                Provider<CountriesUseCaseController> mCountriesUseCaseProvider,
                                                Provider<UserUseCaseController> mUserUseCaseProvider,
                                                Provider<LastLocationsUseCaseController> mLastLocationsControllerProvider,
                                                Provider<ConfigurationCarsUseCaseController> configurationControllerProvider) {
        this.mUIBusProvider = mUIBusProvider;
        this.mCountriesUseCaseProvider = mCountriesUseCaseProvider;
        this.mUserUseCaseProvider = mUserUseCaseProvider;
        this.mLastLocationsControllerProvider = mLastLocationsControllerProvider;
        this.configurationControllerProvider = configurationControllerProvider;
    }

    /**
     * Static factory that does the same as the constructor and performs no checks on the
     * providers.
     */
    public static MembersInjector<UserAccountPresenter> create(Provider<EventBus> mUIBusProvider,
                                                               Provider<CountriesUseCaseController> mCountriesUseCaseProvider,
                                                               Provider<UserUseCaseController> mUserUseCaseProvider,
                                                               Provider<LastLocationsUseCaseController> mLastLocationsControllerProvider,
                                                               Provider<ConfigurationCarsUseCaseController> configurationControllerProvider) {
        return new UserAccountPresenter_MembersInjector(mUIBusProvider, mCountriesUseCaseProvider, mUserUseCaseProvider, mLastLocationsControllerProvider, configurationControllerProvider);
    }

    @Override
    public void injectMembers(UserAccountPresenter instance) {
        // Each provider is asked exactly once per call, so every injection gets whatever that
        // provider returns at that moment.
        Presenter_MembersInjector.injectMUIBus(instance, mUIBusProvider.get());
        BaseUserAccountPresenter_MembersInjector.injectMCountriesUseCase(instance, mCountriesUseCaseProvider.get());
        BaseUserAccountPresenter_MembersInjector.injectMUserUseCase(instance, mUserUseCaseProvider.get());
        BaseUserAccountPresenter_MembersInjector.injectMLastLocationsController(instance, mLastLocationsControllerProvider.get());
        injectConfigurationController(instance, configurationControllerProvider.get());
    }

    /**
     * Writes the field directly, which needs same-package access to UserAccountPresenter. It can
     * be called on its own without an injector instance.
     */
    public static void injectConfigurationController(UserAccountPresenter instance, ConfigurationCarsUseCaseController configurationController) {
        instance.configurationController = configurationController;
    }
}
