package com.jalvobex.mobile.model.entities.v4.common;

import java.io.Serializable;

/**
 * Listings shared with the user, kept on the device. Persisted under the key "shared".
 */
public class Shared implements Serializable {

    public Shared() {
    }
}
