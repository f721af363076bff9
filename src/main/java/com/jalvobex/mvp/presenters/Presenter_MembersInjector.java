package com.jalvobex.mvp.presenters;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the UI bus declared on Presenter. Every presenter injector calls injectMUIBus first.
 */
public final class Presenter_MembersInjector implements MembersInjector<Presenter> {
  private final Provider<EventBus> mUIBusProvider;

  public Presenter_MembersInjector(Provider<EventBus> mUIBusProvider) {
    this.mUIBusProvider = mUIBusProvider;
  }

  public static MembersInjector<Presenter> create(Provider<EventBus> mUIBusProvider) {
    return new Presenter_MembersInjector(mUIBusProvider);
  }

  @Override
  public void injectMembers(Presenter instance) {
    injectMUIBus(instance, mUIBusProvider.get());
  }

  @Named("UIBus")
  public static void injectMUIBus(Presenter instance, EventBus mUIBus) {
    instance.mUIBus = mUIBus;
  }
}
