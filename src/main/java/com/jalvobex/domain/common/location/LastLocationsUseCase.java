package com.jalvobex.domain.common.location;

import com.jalvobex.mobile.model.entities.v4.common.Location;

import java.util.List;

/**
 * Last locations use case: the locations the user chose lately, per country.
 */
public interface LastLocationsUseCase {

    List<Location> getLastLocationsByCountryID(String pCountryID);

    void addLastLocations(Location pNewLocation, String pCountryID);

    Location getLastLocationByCountry(String pCountryID);

    boolean removeLocationList();
}
