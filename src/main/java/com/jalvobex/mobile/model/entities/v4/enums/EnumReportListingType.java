package com.jalvobex.mobile.model.entities.v4.enums;

/**
 * Reason given when reporting a listing.
 */
public enum EnumReportListingType {
    LINK_BROKEN,
    CANNOT_CONTACT,
    LISTING_NOT_AVAILABLE,
    INVALID_CONTENT,
    REMOVE_LISTING,
    FRAUD
}
