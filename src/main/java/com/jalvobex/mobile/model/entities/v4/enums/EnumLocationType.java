package com.jalvobex.mobile.model.entities.v4.enums;

/**
 * Place type of a location picked from the places autocomplete.
 */
public enum EnumLocationType {
    LOCALITY,
    TRANSIT_STATION
}
