package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.enums.EnumListingType;

import java.io.Serializable;

/**
 * One entry of a results, favorites or shared list. The listing data itself is in the partner
 * listing, whose runtime subtype depends on the app.
 */
public class Listing implements Serializable {
    @Expose private EnumListingType listingType;
    @Expose private PartnerListing partnerListing;
    @Expose private GATracking gaTracking;
    @Expose private NielsenExelateTracking nielsenExelateTracking;
    @Expose private TextLink serviceLink;

    public Listing() {
    }

    public EnumListingType getListingType() {
        return listingType;
    }

    public PartnerListing getPartnerListing() {
        return partnerListing;
    }

    public GATracking getGaTracking() {
        return gaTracking;
    }

    public NielsenExelateTracking getNielsenExelateTracking() {
        return nielsenExelateTracking;
    }

    public TextLink getServiceLink() {
        return serviceLink;
    }
}
