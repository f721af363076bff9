package com.jalvobex.mobile.model.entities.v4.enums;

/**
 * Action the server asks the app to perform, carried in a Status.
 */
public enum EnumMobileStatusAction {
    REFRESH_NOTIFICATION_TOKEN
}
