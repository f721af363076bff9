package com.jalvobex.mobile.model.entities.v4.common;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One of the values offered by the update-date filter: the value that the filter's selection holds
 * and the name shown for it.
 */
public class UpdateDateValue implements Serializable {
    @Expose private Long value;
    @Expose private String name;

    public UpdateDateValue() {
    }

    public Long getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
