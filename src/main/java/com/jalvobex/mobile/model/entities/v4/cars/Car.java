/*
 * Car value type with two optional strings marked for Gson with @Expose. getDisplayName picks the
 * text to show, and equals and hashCode both use the two fields, null-safe, so equal cars hash
 * alike.
 */
package com.jalvobex.mobile.model.entities.v4.cars;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A make/model picked from the autocomplete list, or free text typed by the user.
 */
public class Car implements Serializable {
    @Expose private String name;
    @Expose private String freeText;

    public Car() {
    }

    public void setFreeText(String freeText) {
        this.freeText = freeText;
    }

    /**
     * An empty string counts as missing, so name "" with freeText "Golf" gives "Golf". When both
     * are null or empty the result is "", never null.
     */
    public String getDisplayName() {
        if (name != null && !name.isEmpty()) {
            return name;
        }
        if (freeText != null && !freeText.isEmpty()) {
            return freeText;
        }
        return "";
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Car car = (Car) o;

        // Two null names count as equal, and the same holds for freeText below.
        if (name != null ? !name.equals(car.name) : car.name != null) return false;
        return freeText != null ? freeText.equals(car.freeText) : car.freeText == null;
    }

    @Override public int hashCode() {
        // Uses the same two fields as equals, so equal cars always share a hash.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (freeText != null ? freeText.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "Car{" +
                "name='" + name + '\'' +
                ", freeText='" + freeText + '\'' +
                '}';
    }
}
