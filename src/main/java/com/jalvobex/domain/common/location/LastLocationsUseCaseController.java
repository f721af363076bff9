/*
 * Keeps a per-country list of the user's recent locations, newest first, in a file handled by
 * FilePersistence at the path taken from SingletonCommon. Each public call reloads the persisted
 * LastLocations, when one exists, into the lastLocations field, then reads or edits it. Adding a
 * location removes any equal entry, drops the oldest when 8 are already held, inserts the new one
 * at the front and stores the whole object. The code edits the lists returned by
 * getLastLocationsByCountryID directly before storing.
 */
package com.jalvobex.domain.common.location;

import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.mobile.model.db.FilePersistence;
import com.jalvobex.mobile.model.entities.v4.common.LastLocations;
import com.jalvobex.mobile.model.entities.v4.common.Location;
import com.jalvobex.mobile.model.entities.v4.common.response.AutocompleteLocationsResponse;

import java.util.List;

public class LastLocationsUseCaseController implements LastLocationsUseCase {

    /**
     * Holds the last loaded or built value; it is reused as is when no file exists, and it is null
     * after removeLocationList.
     */
    LastLocations lastLocations;

    /**
     * The persistence path is read once, when the controller is created.
     */
    FilePersistence persistence = new FilePersistence(
            SingletonCommon.getInstance().getPathToPersist());

    private LastLocations getLastLocations() {

        if (persistence.isEntityPersisted(LastLocations.class)) {
            lastLocations = (LastLocations) persistence.loadObject(LastLocations.class);
        }

        return lastLocations;
    }

    @Override
    public List<Location> getLastLocationsByCountryID(String pCountryID) {
        lastLocations = getLastLocations();

        // Returns null when nothing has been stored or loaded; the list itself can be null for a
        // country that has no entries.
        if (lastLocations != null) {
            return lastLocations.getLastLocationsByCountryID(pCountryID);
        }
        return null;
    }

    @Override
    public void addLastLocations(Location pNewLocation, String pCountryID) {
        // Starts from the stored state; when nothing is stored and no value is held,
        // addLocationToList creates an empty container.
        if (persistence.isEntityPersisted(LastLocations.class)) {
            lastLocations = (LastLocations) persistence.loadObject(LastLocations.class);
        }

        lastLocations = addLocationToList(pNewLocation, lastLocations, pCountryID);
        persistence.storeObject(lastLocations);
    }

    /**
     * Moves the new location to the front of the country's list, dropping the
     * oldest entry when the list already holds 8 locations.
     */
    private LastLocations addLocationToList(Location pNewLocation,
                                            LastLocations pLastLocations, String pCountryID) {
        if (pLastLocations == null) {
            pLastLocations = new LastLocations();
        }

        // The equal entry is removed before the size check, so re-adding a location already in a
        // full list only moves it to the front. Example: with 8 entries and the new location at
        // position 5, removal leaves 7, no trimming happens, and the insert makes 8 again.
        pLastLocations = removeLocation(pNewLocation, pLastLocations, pCountryID);

        if (pLastLocations.getLastLocationsByCountryID(pCountryID)!=null &&
                pLastLocations.getLastLocationsByCountryID(pCountryID).size() >= 8) {
            pLastLocations = removeLocationFromEnd(pLastLocations, pCountryID);
        }

        return addNewLocation(pNewLocation, pLastLocations, pCountryID);
    }

    private LastLocations removeLocation(Location pNewLocation,
                                         LastLocations pLastLocations, String pCountryID) {
        List<Location> locationList = pLastLocations.getLastLocationsByCountryID(pCountryID);

        if (locationList != null) {
            for (int i = 0; i < locationList.size(); i++) {
                Location location = locationList.get(i);
                if (areSameLocations(location, pNewLocation)) {
                    // Only the first equal entry is removed; returning right away avoids
                    // continuing the loop over shifted indexes.
                    locationList.remove(i);
                    return pLastLocations;
                }
            }
        }
        return pLastLocations;
    }


    private boolean areSameLocations(Location pLocation, Location pLocationToCompare) {
        // Two locations count as equal when their non-null ids match with the same type, or when
        // both have the same non-null geoposition address.
        return sameLocationIDs(pLocation, pLocationToCompare) ||
                sameCoordinatesAddress(pLocation, pLocationToCompare);
    }

    private boolean sameCoordinatesAddress(Location pLocation, Location pLocationToCompare) {
        return pLocation.getUserLocation() != null
                && pLocation.getUserLocation().getGeopositionAddress() != null
                && pLocationToCompare.getUserLocation() != null
                && pLocation.getUserLocation().getGeopositionAddress()
                .equals(pLocationToCompare.getUserLocation().getGeopositionAddress());
    }

    private boolean sameLocationIDs(Location pLocation, Location pLocationToCompare) {
        return pLocation.getId() != null
                && pLocation.getId().equals(pLocationToCompare.getId())
                && pLocation.getType() == pLocationToCompare.getType();
    }

    private LastLocations removeLocationFromEnd(LastLocations pLastLocations, String pCountryID) {
        List<Location> locationsList = pLastLocations.getLastLocationsByCountryID(pCountryID);
        if (locationsList != null && locationsList.size() > 0) {
            locationsList.remove(locationsList.size() - 1);
        }
        return pLastLocations;
    }


    private LastLocations addNewLocation(Location pNewLocation,
                                         LastLocations pLastLocations, String pCountryID) {
        List<Location> locationsList = pLastLocations.getLastLocationsByCountryID(pCountryID);
        if (locationsList != null) {
            // Index 0 holds the newest entry, which is what getLastLocationByCountry returns.
            locationsList.add(0, pNewLocation);
        } else {
            // The first location for a country is wrapped in a new AutocompleteLocationsResponse
            // and placed in the map under the country id.
            AutocompleteLocationsResponse response = new AutocompleteLocationsResponse();
            response.getLocations().add(pNewLocation);
            pLastLocations.getLocationsMap().put(pCountryID, response);
        }
        return pLastLocations;
    }

    @Override
    public Location getLastLocationByCountry(String pCountryID) {
        if (persistence.isEntityPersisted(LastLocations.class)) {
            lastLocations = (LastLocations) persistence.loadObject(LastLocations.class);
        }

        if (lastLocations != null &&
                lastLocations.getLastLocationsByCountryID(pCountryID) != null &&
                lastLocations.getLastLocationsByCountryID(pCountryID).size() > 0) {
            return lastLocations.getLastLocationsByCountryID(pCountryID).get(0);
        }
        return null;
    }

    @Override
    public boolean removeLocationList(){
        // The in-memory value is cleared even when nothing is persisted, in which case the method
        // returns false.
        lastLocations = null;
        if(persistence.isEntityPersisted(LastLocations.class)){
            return persistence.deleteObject(LastLocations.class);
        }
        return false;
    }

}
