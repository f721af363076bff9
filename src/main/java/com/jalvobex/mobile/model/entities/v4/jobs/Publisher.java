/*
 * Subtype of the shared User that adds no fields, so only its class tells it apart.
 */
package com.jalvobex.mobile.model.entities.v4.jobs;

import com.jalvobex.mobile.model.entities.v4.common.User;

import java.io.Serializable;

/**
 * A jobs user publishing offers.
 */
public class Publisher extends User implements Serializable {

    public Publisher() {
    }
}
