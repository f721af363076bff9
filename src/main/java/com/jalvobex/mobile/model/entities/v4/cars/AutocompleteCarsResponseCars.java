/*
 * Holds a reply made of a status and a list of cars, filled from JSON through its Gson-exposed
 * fields.
 */
package com.jalvobex.mobile.model.entities.v4.cars;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.Status;

import java.io.Serializable;
import java.util.List;

public class AutocompleteCarsResponseCars implements Serializable {
    @Expose private Status status;
    @Expose private List<Car> cars;

    public AutocompleteCarsResponseCars() {
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Null when the reply carries no car list. There is no setter, so the list arrives through
     * deserialization.
     */
    public List<Car> getCars() {
        return cars;
    }
}
