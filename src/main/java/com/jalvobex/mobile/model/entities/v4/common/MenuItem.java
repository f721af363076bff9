package com.jalvobex.mobile.model.entities.v4.common;

import java.io.Serializable;

/**
 * An entry of the side menu sent in the configuration.
 */
public class MenuItem implements Serializable {

    public MenuItem() {
    }
}
