package com.jalvobex.domain.cars;

import com.jalvobex.domain.common.SingletonCommon;
import com.jalvobex.mobile.model.db.FilePersistence;
import com.jalvobex.mobile.model.entities.v4.cars.Car;
import com.jalvobex.mobile.model.entities.v4.cars.LastCars;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a most-recent-first list of chosen cars per country ID on file, at most 8 like the last
 * locations.
 */
public class LastCarsUseCaseController {

    private static final int MAX_LAST_CARS_BY_COUNTRY = 8;

    FilePersistence persistence = new FilePersistence(SingletonCommon.getInstance().getPathToPersist());

    /**
     * Null when the country has no list.
     */
    public List<Car> getLastCarsByCountryID(String pCountryID) {
        LastCars lastCars = (LastCars) persistence.loadObject(LastCars.class);
        return lastCars != null ? lastCars.getLastCarsByCountryID(pCountryID) : null;
    }

    /**
     * Puts the car first in the country's list. An equal car is moved rather than repeated, and
     * the oldest one goes when the list is full.
     */
    public void addLastCars(Car pCar, String pCountryID) {
        LastCars lastCars = (LastCars) persistence.loadObject(LastCars.class);
        if (lastCars == null) {
            lastCars = new LastCars();
        }
        List<Car> cars = lastCars.getLastCarsByCountryID(pCountryID);
        if (cars == null) {
            cars = new ArrayList<>();
            lastCars.getCarsMap().put(pCountryID, cars);
        }
        cars.remove(pCar);
        if (cars.size() >= MAX_LAST_CARS_BY_COUNTRY) {
            cars.remove(cars.size() - 1);
        }
        cars.add(0, pCar);
        persistence.storeObject(lastCars);
    }
}
