package com.jalvobex.mobile.model.entities.v4.enums;

/**
 * Source of a location.
 */
public enum EnumMobileListingFields {
    GOOGLE_PLACES_API
}
