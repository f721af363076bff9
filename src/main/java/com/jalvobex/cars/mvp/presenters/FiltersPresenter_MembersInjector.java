/*
 * A Dagger members injector that fills a FiltersPresenter's injected fields. The event bus and
 * last-locations use case belong to its base classes, and the two cars use cases to the presenter
 * itself. injectMembers resolves each provider once per call and assigns its value through the
 * helper of the class that declares the field.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.domain.cars.SearchCarsUseCaseController;
import com.jalvobex.domain.common.location.LastLocationsUseCaseController;
import com.jalvobex.mvp.presenters.BaseFilterPresenter_MembersInjector;
import com.jalvobex.mvp.presenters.Presenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FiltersPresenter_MembersInjector implements MembersInjector<FiltersPresenter> {
  private final Provider<EventBus> mUIBusProvider;

  private final Provider<LastLocationsUseCaseController> mLastLocationsUseCaseProvider;

  private final Provider<ConfigurationCarsUseCaseController> mCarsConfigUseCaseProvider;

  private final Provider<SearchCarsUseCaseController> mCarsSearchUseCaseProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public FiltersPresenter_MembersInjector(Provider<EventBus> mUIBusProvider, Provider<LastLocationsUseCaseController> mLastLocationsUseCaseProvider, Provider<ConfigurationCarsUseCaseController> mCarsConfigUseCaseProvider, Provider<SearchCarsUseCaseController> mCarsSearchUseCaseProvider) {
    this.mUIBusProvider = mUIBusProvider;
    this.mLastLocationsUseCaseProvider = mLastLocationsUseCaseProvider;
    this.mCarsConfigUseCaseProvider = mCarsConfigUseCaseProvider;
    this.mCarsSearchUseCaseProvider = mCarsSearchUseCaseProvider;
  }

  public static MembersInjector<FiltersPresenter> create(Provider<EventBus> mUIBusProvider, Provider<LastLocationsUseCaseController> mLastLocationsUseCaseProvider, Provider<ConfigurationCarsUseCaseController> mCarsConfigUseCaseProvider, Provider<SearchCarsUseCaseController> mCarsSearchUseCaseProvider) {
    return new FiltersPresenter_MembersInjector(mUIBusProvider, mLastLocationsUseCaseProvider, mCarsConfigUseCaseProvider, mCarsSearchUseCaseProvider);
  }

  /**
   * Base-class fields come first: the event bus, then the base filter presenter's last-locations
   * use case. The two cars use cases follow.
   */
  @Override
  public void injectMembers(FiltersPresenter instance) {
    Presenter_MembersInjector.injectMUIBus(instance, mUIBusProvider.get());
    BaseFilterPresenter_MembersInjector.injectMLastLocationsUseCase(instance, mLastLocationsUseCaseProvider.get());
    injectMCarsConfigUseCase(instance, mCarsConfigUseCaseProvider.get());
    injectMCarsSearchUseCase(instance, mCarsSearchUseCaseProvider.get());
  }

  /**
   * Static helpers let generated component code set one field directly; they rely on the fields
   * being public.
   */
  public static void injectMCarsConfigUseCase(FiltersPresenter instance,
      ConfigurationCarsUseCaseController mCarsConfigUseCase) {
    instance.mCarsConfigUseCase = mCarsConfigUseCase;
  }

  public static void injectMCarsSearchUseCase(FiltersPresenter instance,
      SearchCarsUseCaseController mCarsSearchUseCase) {
    instance.mCarsSearchUseCase = mCarsSearchUseCase;
  }
}
