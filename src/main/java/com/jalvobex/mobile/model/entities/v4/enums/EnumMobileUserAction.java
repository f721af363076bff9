package com.jalvobex.mobile.model.entities.v4.enums;

/**
 * Action of a user request, echoed in the user response.
 */
public enum EnumMobileUserAction {
    REGISTER,
    LOGIN,
    LOGOUT,
    CHECK_USER,
    FORGOT_PASSWORD,
    SWITCH_PROFILE,
    SET_USER,
    CHANGE_PASSWORD,
    NOTIFICATIONS_TOKEN
}
