/*
 * Cars shared-listing presenter that injects its DomainComponent dependencies after the superclass
 * constructor. It records a listing as shared only when a global deep-link flag is set.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.cars.di.DomainComponent;
import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mvp.presenters.BaseSharedListingPresenter;

public class SharedListingPresenter extends BaseSharedListingPresenter {

    public SharedListingPresenter(BaseDomainComponent viewDomainComponent, DomainComponent domainComponent) {
        super(viewDomainComponent);
        dependencyDomainInjection(domainComponent);
    }

    private void dependencyDomainInjection(DomainComponent domainComponent) {
        domainComponent.inject(this);
    }

    @Override
    public void addIfSharedLink(Listing listing){
        // The flag is cleared right after addShared, so only the first listing handled after the
        // deep link is recorded.
        if(SingletonCommon.getInstance().isDeeplinkSharedLink()) {
            addShared(listing);
            SingletonCommon.getInstance().setDeeplinkSharedLink(false);
        }
    }
}
