package com.jalvobex.mobile.model.entities.v4.enums;

/**
 * Action on stored favorites or saved searches.
 */
public enum EnumMobileStoredAction {
    GET,
    ADD,
    REMOVE
}
