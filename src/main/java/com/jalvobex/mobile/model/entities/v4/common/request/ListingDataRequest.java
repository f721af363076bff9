package com.jalvobex.mobile.model.entities.v4.common.request;

import java.io.Serializable;

/**
 * Body of a listing-data request.
 */
public class ListingDataRequest implements Serializable {

    public ListingDataRequest() {
    }
}
