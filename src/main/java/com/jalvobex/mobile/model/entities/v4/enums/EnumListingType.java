package com.jalvobex.mobile.model.entities.v4.enums;

/**
 * Kind of item in a listing list.
 */
public enum EnumListingType {
    PARTNER_LISTING,
    WEB_NATIVE_LISTING
}
