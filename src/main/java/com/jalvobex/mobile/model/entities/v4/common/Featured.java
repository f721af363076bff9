package com.jalvobex.mobile.model.entities.v4.common;

import java.io.Serializable;

/**
 * Featured listings kept on the device. Persisted under the key "featured".
 */
public class Featured implements Serializable {

    public Featured() {
    }
}
