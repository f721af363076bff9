package com.jalvobex.mobile.model.entities.v4.enums;

/**
 * Where a search was started from.
 */
public enum EnumMobileSearchTypeSource {
    REGULAR,
    FILTER,
    NOTIFICATION,
    STORED_SEARCH,
    VOICE,
    DEEPLINK
}
