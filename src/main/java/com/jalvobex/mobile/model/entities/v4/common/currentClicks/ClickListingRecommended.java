package com.jalvobex.mobile.model.entities.v4.common.currentClicks;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Click summary used for recommendations: a count, the listing price and its location ID.
 */
public class ClickListingRecommended implements Serializable {
    /**
     * Number of clicks.
     */
    @Expose private Integer c;
    /**
     * Price of the listing.
     */
    @Expose private Double p;
    /**
     * Location ID of the listing (its third-level location ID).
     */
    @Expose private String d;

    public ClickListingRecommended() {
    }

    public void setC(Integer c) {
        this.c = c;
    }

    public void setP(Double p) {
        this.p = p;
    }

    public void setD(String d) {
        this.d = d;
    }
}
