/*
 * Builds the cars-specific tracking data that BaseTrackDataPresenter asks for: a location path and
 * a recommended-click record from a partner listing. Detailed click info is not produced here. The
 * DomainComponent injection runs after the superclass constructor, so configurationController is
 * unset until then.
 */
package com.jalvobex.cars.mvp.presenters;

import com.jalvobex.cars.di.DomainComponent;
import com.jalvobex.di.BaseDomainComponent;
import com.jalvobex.domain.cars.ConfigurationCarsUseCaseController;
import com.jalvobex.mobile.model.entities.v4.cars.PartnerListingCar;
import com.jalvobex.mobile.model.entities.v4.common.Listing;
import com.jalvobex.mobile.model.entities.v4.common.PartnerListing;
import com.jalvobex.mobile.model.entities.v4.common.currentClicks.ClickListingInfo;
import com.jalvobex.mobile.model.entities.v4.common.currentClicks.ClickListingRecommended;
import com.jalvobex.mobile.model.entities.v4.enums.EnumListingEvents;
import com.jalvobex.mvp.presenters.BaseTrackDataPresenter;

import javax.inject.Inject;

public class TrackDataPresenter extends BaseTrackDataPresenter{
    @Inject
    ConfigurationCarsUseCaseController configurationController;

    public TrackDataPresenter(BaseDomainComponent viewDomainComponent, DomainComponent domainComponent) {
        super(viewDomainComponent);
        dependencyDomainInjection(domainComponent);
    }

    @Override
    protected String generatePath(PartnerListing listing) {
        // getLocation() must be non-null here. With id1 "A" and id2 "B" the path is "/A/B";
        // without id2 it is "/A/empty"; without id1 there is no path and the method returns null.
        if (listing.getLocation().getId1() != null) {
            if (listing.getLocation().getId2() != null) {
                return "/" + listing.getLocation().getId1() + "/" + listing.getLocation().getId2();

            } else {
                return "/" + listing.getLocation().getId1() + "/" + "empty";
            }
        } else {
            return null;
        }
    }

    @Override
    protected ClickListingRecommended generateClickListingRecommended(PartnerListing listing) {
        ClickListingRecommended answer = new ClickListingRecommended();
        answer.setC(1);
        // The cast needs the listing to be a PartnerListingCar. The record needs a price and a
        // location; otherwise null is returned and the object built above is dropped. id3 is
        // copied only when present.
        PartnerListingCar partnerListingCar = (PartnerListingCar) listing;
        if (partnerListingCar.getPrice() == null || listing.getLocation() == null) {
            return null;
        } else {
            answer.setP(partnerListingCar.getPrice());
            if (listing.getLocation() != null) {
                if (listing.getLocation().getId3() != null) {
                    answer.setD(listing.getLocation().getId3());
                }
            }
            return answer;
        }
    }

    @Override
    protected ClickListingInfo generateClickInfo(Listing listing, EnumListingEvents type) {
        return null;
    }

    private void dependencyDomainInjection(DomainComponent domainComponent) {
        domainComponent.inject(this);
    }
}
