package com.jalvobex.mobile.model.entities.v4.enums;

/**
 * Filter kinds shown as tags. The name, through String.valueOf, prefixes each tag.
 */
public enum EnumFilterTypes {
    PRICE,
    MILEAGE,
    YEAR,
    FUELS,
    ONLY_PHOTOS,
    KEYWORDS,
    RADIUS,
    UPDATE_DATE
}
