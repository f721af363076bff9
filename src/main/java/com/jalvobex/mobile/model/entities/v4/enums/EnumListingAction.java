package com.jalvobex.mobile.model.entities.v4.enums;

/**
 * Action a my-listings response answers.
 */
public enum EnumListingAction {
    GET_USER_LISTINGS
}
