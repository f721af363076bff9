/*
 * Supplies a UserListingUseCaseController by calling the module's no-argument provideListingList.
 * It has no other dependency to resolve.
 */
package com.jalvobex.di;

import com.jalvobex.domain.common.user.UserListingUseCaseController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for BaseDomainModule.provideListingList. Needs only the module, which builds the
 * instance on the first call and keeps it.
 */
public final class BaseDomainModule_ProvideListingListFactory implements Factory<UserListingUseCaseController> {
    private final BaseDomainModule module;

    public BaseDomainModule_ProvideListingListFactory(BaseDomainModule baseDomainModule) {
        this.module = baseDomainModule;
    }

    /**
     * This factory caches nothing; every call goes back to the module.
     */
    @Override
    public UserListingUseCaseController get() {
        return provideListingList(this.module);
    }

    /**
     * Static counterpart of the constructor that adds nothing beyond it.
     */
    public static BaseDomainModule_ProvideListingListFactory create(BaseDomainModule baseDomainModule) {
        return new BaseDomainModule_ProvideListingListFactory(baseDomainModule);
    }

    /**
     * A null from the module makes checkNotNullFromProvides throw a NullPointerException instead
     * of returning null.
     */
    public static UserListingUseCaseController provideListingList(BaseDomainModule instance) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideListingList());
    }
}
