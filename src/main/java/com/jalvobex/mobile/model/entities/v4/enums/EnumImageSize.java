package com.jalvobex.mobile.model.entities.v4.enums;

/**
 * Image sizes a listing image URL can be requested in.
 */
public enum EnumImageSize {
    LARGE
}
