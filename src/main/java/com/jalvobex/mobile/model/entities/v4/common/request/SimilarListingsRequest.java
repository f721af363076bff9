package com.jalvobex.mobile.model.entities.v4.common.request;

import java.io.Serializable;

/**
 * Body of a similar-listings request.
 */
public class SimilarListingsRequest implements Serializable {

    public SimilarListingsRequest() {
    }
}
