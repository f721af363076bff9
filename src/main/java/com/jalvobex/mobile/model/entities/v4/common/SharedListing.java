package com.jalvobex.mobile.model.entities.v4.common;

import java.io.Serializable;

/**
 * A listing received through a shared link, kept on the device. Persisted under the key "saved_shared".
 */
public class SharedListing implements Serializable {

    public SharedListing() {
    }
}
