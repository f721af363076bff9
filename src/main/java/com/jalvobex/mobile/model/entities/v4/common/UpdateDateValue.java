package com.jalvobex.mobile.model.entities.v4.common;

import java.io.Serializable;

/**
 * One of the values offered by the update-date filter.
 */
public class UpdateDateValue implements Serializable {

    public UpdateDateValue() {
    }
}
