package com.jalvobex.mobile.model.entities.v4.common;

import java.io.Serializable;

/**
 * Listings the user has discarded, kept on the device. Persisted under the key "discarded".
 */
public class Discarded implements Serializable {

    public Discarded() {
    }
}
