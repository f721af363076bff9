package com.jalvobex.mobile.model.entities.v4.enums;

/**
 * Listing event kinds passed to the listing trackers. No constant is referenced by callers.
 */
public enum EnumListingEvents {
}
