/*
 * Homes-app type for the shared partner listing, adding nothing of its own.
 */
package com.jalvobex.mobile.model.entities.v4.homes;

import com.jalvobex.mobile.model.entities.v4.common.PartnerListing;

import java.io.Serializable;

public class PartnerListingHome extends PartnerListing implements Serializable {
}
