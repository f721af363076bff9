package com.jalvobex.views.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.jalvobex.mobile.model.entities.v4.common.Coordinates;
import com.jalvobex.mobile.model.entities.v4.common.Location;
import com.jalvobex.mobile.model.entities.v4.common.UserLocation;

import java.text.NumberFormat;

/**
 * Names and coordinates of locations. A location is either a place (with its names and
 * coordinates) or the device's own position (a UserLocation); every method takes null as "no
 * location".
 */
public class LocationUtils {

    private LocationUtils() {
    }

    /**
     * The display name, else the location name, else the address found for the device's position.
     * Null when none is known.
     */
    public static String getLocationName(Location location) {
        if (location == null) {
            return null;
        }
        if (!TextUtils.isEmpty(location.getDisplayName())) {
            return location.getDisplayName();
        }
        if (!TextUtils.isEmpty(location.getLocationName())) {
            return location.getLocationName();
        }
        return location.getUserLocation() != null ? location.getUserLocation().getGeopositionAddress() : null;
    }

    /**
     * The address found for the device's position when there is one, as it is more precise than a
     * place name; else getLocationName.
     */
    public static String getMostAccurateLocationName(Location location) {
        if (location != null && location.getUserLocation() != null
                && !TextUtils.isEmpty(location.getUserLocation().getGeopositionAddress())) {
            return location.getUserLocation().getGeopositionAddress();
        }
        return getLocationName(location);
    }

    /**
     * The device's position when the location holds one, else the place's coordinates; null when
     * neither is known.
     */
    public static Coordinates getMostAccurateCoordinates(Location location) {
        if (location == null) {
            return null;
        }
        if (location.getUserLocation() != null && location.getUserLocation().getCoordinates() != null) {
            return location.getUserLocation().getCoordinates();
        }
        return location.getCoordinates();
    }

    /**
     * A custom area is one drawn on the map. This model's Location holds no drawn area, so no
     * location has one.
     */
    public static boolean locationHasCustomAreaSelected(Location location) {
        return false;
    }

    /**
     * Null when the coordinates are missing or not numbers.
     */
    public static LatLng getLatLngFromCoordinates(Coordinates coordinates) {
        if (coordinates == null) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(coordinates.getLatitude()), Double.parseDouble(coordinates.getLongitude()));
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    /**
     * The device's position, which must be given, as a location: its coordinates, with the address
     * found for it when there is one.
     */
    public static Location getDeviceLocation(android.location.Location position, String address) {
        Coordinates coordinates = new Coordinates();
        coordinates.setLatitude(String.valueOf(position.getLatitude()));
        coordinates.setLongitude(String.valueOf(position.getLongitude()));
        UserLocation userLocation = new UserLocation();
        userLocation.setCoordinates(coordinates);
        if (!TextUtils.isEmpty(address)) {
            userLocation.setGeopositionAddress(address);
        }
        Location location = new Location();
        location.setUserLocation(userLocation);
        return location;
    }

    /**
     * Opens the system's location settings, where the user can turn the GPS on.
     */
    public static void promptForEnablingGPS(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * With the grouping of the context's locale, e.g. 12345 gives "12.345" in Spanish.
     */
    public static String formatNumber(Context context, int number) {
        return NumberFormat.getInstance(context.getResources().getConfiguration().locale).format(number);
    }
}
