package com.jalvobex.mobile.model.entities.v4.cars;

import com.google.gson.annotations.Expose;
import com.jalvobex.mobile.model.entities.v4.common.PartnerListing;

import java.io.Serializable;

/**
 * Car listing details on top of the shared partner listing. The display prices are ready-made
 * texts from the server and win over the numeric prices when present.
 */
public class PartnerListingCar extends PartnerListing implements Serializable {
    @Expose private Car car;
    @Expose private Fuel fuel;
    @Expose private Integer year;
    @Expose private Long mileage;
    @Expose private Double price;
    @Expose private String displayPrice;
    @Expose private Double previousPrice;
    @Expose private String displayPreviousPrice;
    @Expose private Integer numberOfMultimedias;

    public PartnerListingCar() {
    }

    public Car getCar() {
        return car;
    }

    public Fuel getFuel() {
        return fuel;
    }

    public Integer getYear() {
        return year;
    }

    public Long getMileage() {
        return mileage;
    }

    public Double getPrice() {
        return price;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public Double getPreviousPrice() {
        return previousPrice;
    }

    public String getDisplayPreviousPrice() {
        return displayPreviousPrice;
    }

    public Integer getNumberOfMultimedias() {
        return numberOfMultimedias;
    }
}
