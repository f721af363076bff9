package com.jalvobex.mobile.model.entities.v4.common;

import java.io.Serializable;

/**
 * Listings the user has opened, kept on the device. Persisted under the key "visited".
 */
public class Visited implements Serializable {

    public Visited() {
    }
}
