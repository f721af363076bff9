/*
 * Stores no listings itself. Each add and get for shared listings is passed to the injected user
 * listing controller, and listings shared with the user are kept apart from listings the user
 * shared. Subclasses decide in addIfSharedLink when a listing counts as shared.
 */
package com.jalvobex.mvp.presenters;

import android.content.Context;

import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.common.CountriesUseCaseController;
import com.jalvobex.domain.common.user.UserListingUseCaseController;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.views.application.BaseApplication;

import java.util.List;

import javax.inject.Inject;

/**
 * Keeps the listings shared with the user (opened from a shared link) and the ones the user
 * shared.
 */
public abstract class BaseSharedListingPresenter extends Presenter {

    @Inject
    public UserListingUseCaseController userListingUseCaseController;

    @Inject
    public CountriesUseCaseController countriesUseCaseController;

    public BaseSharedListingPresenter(BaseDomainComponent baseDomainComponent) {
        // Injection runs in the constructor, so the controllers are set before any subclass
        // constructor body runs and before any of the methods below are called.
        dependencyDomainInjection(baseDomainComponent);
    }

    private void dependencyDomainInjection(BaseDomainComponent baseDomainComponent) {
        baseDomainComponent.inject(this);
    }

    /**
     * Keeps the listing as shared when it was opened from a shared link.
     */
    public abstract void addIfSharedLink(Listing listing);

    @Override
    protected Context getContext() {
        // This presenter has no view to take a context from, so it always returns the application
        // context.
        return BaseApplication.getAppContext();
    }

    public void addShared(Listing listing) {
        userListingUseCaseController.addShared(listing);
    }

    public void addSharing(Listing listing) {
        userListingUseCaseController.addSharing(listing);
    }

    public List<Listing> getSharedListings() {
        return userListingUseCaseController.getSharedListings();
    }

    public List<Listing> getSharingListings() {
        return userListingUseCaseController.getSharingListings();
    }
}
