package com.jalvobex.mobile.model.entities.v4.enums;

/**
 * Update state of a partner listing.
 */
public enum EnumUpdateStatus {
    REMOVED
}
