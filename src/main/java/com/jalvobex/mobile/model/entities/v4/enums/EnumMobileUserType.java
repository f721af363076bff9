package com.jalvobex.mobile.model.entities.v4.enums;

/**
 * User profile type. The name is also the userType label of the user type adapter.
 */
public enum EnumMobileUserType {
    REGULAR,
    CANDIDATE,
    PUBLISHER
}
