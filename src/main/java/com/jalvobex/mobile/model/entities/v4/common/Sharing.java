package com.jalvobex.mobile.model.entities.v4.common;

import java.io.Serializable;

/**
 * Listings the user has shared, kept on the device. Persisted under the key "sharing".
 */
public class Sharing implements Serializable {

    public Sharing() {
    }
}
