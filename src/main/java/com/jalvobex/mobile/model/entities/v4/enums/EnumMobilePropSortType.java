package com.jalvobex.mobile.model.entities.v4.enums;

/**
 * Sort types. The localizable key is compared with the order names of the configured order
 * types, which are string resource names.
 */
public enum EnumMobilePropSortType {
    UPDATE_DATE("update_date");

    private final String localizableKey;

    EnumMobilePropSortType(String localizableKey) {
        this.localizableKey = localizableKey;
    }

    public String getLocalizableKey() {
        return localizableKey;
    }
}
