/*
 * Holds one place as a Gson-exposed bean and gives it value semantics. The copy constructor,
 * equals and hashCode all walk the same twelve fields, so a copy taken before editing can later be
 * compared with the edited object to see whether anything changed. Plain fields are copied by
 * value, while the Coordinates and UserLocation objects are shared and compared through their own
 * equals.
 */
package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.enums.EnumLocationType;
import com.jalvobex.mobile.model.entities.v4.enums.EnumMobileListingFields;

import java.io.Serializable;

/**
 * A place: a search location (autocomplete or Google Places result), the user's own position, or
 * the location of a listing.
 */
public class Location implements Serializable {
    @Expose private String id;
    /**
     * Where the location comes from, for example GOOGLE_PLACES_API.
     */
    @Expose private EnumMobileListingFields type;
    /**
     * Written only through setLocationType; there is no getter, yet the field still takes part in
     * equals and hashCode.
     */
    @Expose private EnumLocationType locationType;
    @Expose private String name1;
    @Expose private String name2;
    @Expose private String displayName;
    @Expose private String locationName;
    @Expose private String id1;
    @Expose private String id2;
    @Expose private String id3;
    @Expose private Coordinates coordinates;
    @Expose private UserLocation userLocation;

    /**
     * Leaves every field null; Gson can use this constructor to create the instance before filling
     * the exposed fields.
     */
    public Location() {
    }

    /**
     * Copies every field. The coordinates and user location objects are shared with the source,
     * not copied.
     */
    public Location(Location location) {
        // Reads the source's fields directly, so a null source throws NullPointerException here.
        id = location.id;
        type = location.type;
        locationType = location.locationType;
        name1 = location.name1;
        name2 = location.name2;
        displayName = location.displayName;
        locationName = location.locationName;
        id1 = location.id1;
        id2 = location.id2;
        id3 = location.id3;
        // Because these two references are shared, a change made inside the referenced object
        // through one Location is seen through the other. Calling setCoordinates or
        // setUserLocation on one Location replaces the object only there.
        coordinates = location.coordinates;
        userLocation = location.userLocation;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public EnumMobileListingFields getType() {
        return type;
    }

    public void setType(EnumMobileListingFields type) {
        this.type = type;
    }

    public void setLocationType(EnumLocationType locationType) {
        this.locationType = locationType;
    }

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getId1() {
        return id1;
    }

    public String getId2() {
        return id2;
    }

    public String getId3() {
        return id3;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Coordinates coordinates) {
        this.coordinates = coordinates;
    }

    public UserLocation getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(UserLocation userLocation) {
        this.userLocation = userLocation;
    }

    /**
     * All fields take part, so a copy made with the copy constructor equals its source. Filters
     * relies on this to tell whether the selected location changed.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof keeps equals symmetric: a subclass instance never
        // equals a plain Location, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        Location that = (Location) o;

        // Null-safe string comparison: two nulls match, but null against a value does not. For
        // example, id null against "7" returns false.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        // Enum constants are singletons, so != compares exactly and handles null on either side.
        if (type != that.type) return false;
        if (locationType != that.locationType) return false;
        if (name1 != null ? !name1.equals(that.name1) : that.name1 != null) return false;
        if (name2 != null ? !name2.equals(that.name2) : that.name2 != null) return false;
        if (displayName != null ? !displayName.equals(that.displayName) : that.displayName != null) return false;
        if (locationName != null ? !locationName.equals(that.locationName) : that.locationName != null) return false;
        if (id1 != null ? !id1.equals(that.id1) : that.id1 != null) return false;
        if (id2 != null ? !id2.equals(that.id2) : that.id2 != null) return false;
        if (id3 != null ? !id3.equals(that.id3) : that.id3 != null) return false;
        // Delegates to Coordinates.equals and UserLocation.equals. A copy still matches its source
        // because it holds the very same objects, but two separately built locations match only as
        // far as those classes' equals allow.
        if (coordinates != null ? !coordinates.equals(that.coordinates) : that.coordinates != null) return false;
        return userLocation != null ? userLocation.equals(that.userLocation) : that.userLocation == null;
    }

    /**
     * Combines the same fields in the same order as equals, with the usual 31 multiplier and null
     * counting as 0, so equal locations hash alike. With every field null the result is 0. With
     * only id set, it is id.hashCode() multiplied by 31 eleven times, wrapping on int overflow.
     */
    @Override public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (locationType != null ? locationType.hashCode() : 0);
        result = 31 * result + (name1 != null ? name1.hashCode() : 0);
        result = 31 * result + (name2 != null ? name2.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (locationName != null ? locationName.hashCode() : 0);
        result = 31 * result + (id1 != null ? id1.hashCode() : 0);
        result = 31 * result + (id2 != null ? id2.hashCode() : 0);
        result = 31 * result + (id3 != null ? id3.hashCode() : 0);
        result = 31 * result + (coordinates != null ? coordinates.hashCode() : 0);
        result = 31 * result + (userLocation != null ? userLocation.hashCode() : 0);
        return result;
    }
}
