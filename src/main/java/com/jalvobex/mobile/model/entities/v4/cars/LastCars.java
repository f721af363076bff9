package com.jalvobex.mobile.model.entities.v4.cars;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Recently chosen cars, one list per country ID. Persisted as "lastCars".
 */
public class LastCars implements Serializable {
    @Expose private Map<String, List<Car>> carsMap = new HashMap<>();

    public LastCars() {
    }

    public Map<String, List<Car>> getCarsMap() {
        return carsMap;
    }

    /**
     * Returns the stored list itself, so changes to it change this object. Null when the country
     * has no entry.
     */
    public List<Car> getLastCarsByCountryID(String countryID) {
        return carsMap.get(countryID);
    }
}
