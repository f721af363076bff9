package com.jalvobex.mobile.model.entities.v4.common.configuration;

import java.io.Serializable;

/**
 * Rules for when to ask the user to rate the app.
 */
public class RateAppConfiguration implements Serializable {

    public RateAppConfiguration() {
    }
}
