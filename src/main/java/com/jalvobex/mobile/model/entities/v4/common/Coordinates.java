/*
 * Holds a latitude and longitude as strings, with equality and hashing over both.
 */
package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Latitude and longitude kept as decimal strings, for example "40.4168".
 */
public class Coordinates implements Serializable {
    @Expose private String latitude;
    @Expose private String longitude;

    public Coordinates() {
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * Stores the string unparsed, and nothing checks that it is a number.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Coordinates that = (Coordinates) o;

        // Compares the strings as text, not as numbers, so "40.4168" and "40.41680" count as
        // different positions.
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null) return false;
        return longitude != null ? longitude.equals(that.longitude) : that.longitude == null;
    }

    @Override public int hashCode() {
        // The hash follows equals over the same two strings, with null counting as 0.
        int result = latitude != null ? latitude.hashCode() : 0;
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        return result;
    }
}
