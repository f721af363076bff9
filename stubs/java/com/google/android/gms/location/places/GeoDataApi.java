// Stand-in for Google Play services' Places GeoDataApi: no Places service here; every lookup fails with a network error.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.Collections;

public class GeoDataApi {

    /**
     * Play services' CommonStatusCodes.NETWORK_ERROR.
     */
    private static final int NETWORK_ERROR = 7;

    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds) {
        return new PendingResult<>(new PlaceBuffer(new Status(NETWORK_ERROR), Collections.<Place>emptyList()));
    }
}
