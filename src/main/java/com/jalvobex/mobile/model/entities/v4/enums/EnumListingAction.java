package com.jalvobex.mobile.model.entities.v4.enums;

/**
 * Action of a my-listings request, echoed in its response.
 */
public enum EnumListingAction {
    GET_USER_LISTINGS,
    POST_LISTING,
    UPDATE_LISTING,
    DELETE_LISTING
}
