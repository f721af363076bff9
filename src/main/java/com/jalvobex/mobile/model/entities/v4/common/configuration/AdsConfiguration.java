package com.jalvobex.mobile.model.entities.v4.common.configuration;

import java.io.Serializable;

/**
 * Advertising settings sent in the configuration.
 */
public class AdsConfiguration implements Serializable {

    public AdsConfiguration() {
    }
}
