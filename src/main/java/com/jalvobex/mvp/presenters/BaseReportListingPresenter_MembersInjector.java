/*
 * Sets the one report use case on a BaseReportListingPresenter. The value is drawn from a provider
 * each time injectMembers runs. The static create method and the static setter give the same
 * result without keeping an injector around.
 */
package com.jalvobex.mvp.presenters;

import com.jalvobex.domain.common.listing.ReportListingUseCaseController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * BaseReportListingPresenter is not a Presenter, so only its report use case is set.
 */
public final class BaseReportListingPresenter_MembersInjector
    implements MembersInjector<BaseReportListingPresenter> {
  /**
   * This is asked once per injectMembers call, so each presenter gets whatever the provider
   * returns at that moment.
   */
  private final Provider<ReportListingUseCaseController> mReportListingUseCaseProvider;

  public BaseReportListingPresenter_MembersInjector(
      Provider<ReportListingUseCaseController> mReportListingUseCaseProvider) {
    this.mReportListingUseCaseProvider = mReportListingUseCaseProvider;
  }

  public static MembersInjector<BaseReportListingPresenter> create(
      Provider<ReportListingUseCaseController> mReportListingUseCaseProvider) {
    return new BaseReportListingPresenter_MembersInjector(mReportListingUseCaseProvider);
  }

  @Override
  public void injectMembers(BaseReportListingPresenter instance) {
    injectMReportListingUseCase(instance, mReportListingUseCaseProvider.get());
  }

  public static void injectMReportListingUseCase(
      BaseReportListingPresenter instance, ReportListingUseCaseController mReportListingUseCase) {
    // The value is stored as given, with no null check, and it replaces any earlier value.
    instance.mReportListingUseCase = mReportListingUseCase;
  }
}
