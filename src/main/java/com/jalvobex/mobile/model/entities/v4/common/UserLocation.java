/*
 * Holds the device position as nullable coordinates plus an optional address string, with value
 * equality over both fields. Both fields start null. equals and hashCode treat two nulls as a
 * match, so two locations with neither field set are equal.
 */
package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The device's own position: its coordinates and, when known, the address found for them.
 */
public class UserLocation implements Serializable {
    @Expose private Coordinates coordinates;
    @Expose private String geopositionAddress;

    public UserLocation() {
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    public String getGeopositionAddress() {
        return geopositionAddress;
    }

    public void setGeopositionAddress(String geopositionAddress) {
        this.geopositionAddress = geopositionAddress;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserLocation that = (UserLocation) o;

        // A null field matches only a null field; otherwise Coordinates.equals decides.
        if (coordinates != null ? !coordinates.equals(that.coordinates) : that.coordinates != null) return false;
        return geopositionAddress != null ? geopositionAddress.equals(that.geopositionAddress) : that.geopositionAddress == null;
    }

    @Override public int hashCode() {
        int result = coordinates != null ? coordinates.hashCode() : 0;
        // This is the usual 31-multiplier combination, where a null field adds 0. For example,
        // both fields null gives 31*0 + 0 = 0.
        result = 31 * result + (geopositionAddress != null ? geopositionAddress.hashCode() : 0);
        return result;
    }
}
