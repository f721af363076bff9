package com.jalvobex.mobile.model.entities.v4.common.request;

import java.io.Serializable;

/**
 * Body of a my-listings request.
 */
public class MyListingsRequest implements Serializable {

    public MyListingsRequest() {
    }
}
