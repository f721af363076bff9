// Stand-in for Google Play services' PlaceFilter: holds whether places must be open now and their types.
package com.google.android.gms.location.places;

import java.util.Collection;

public class PlaceFilter {

    private final boolean requireOpenNow;
    private final Collection<String> placeTypes;

    public PlaceFilter(boolean requireOpenNow, Collection<String> placeTypes) {
        this.requireOpenNow = requireOpenNow;
        this.placeTypes = placeTypes;
    }
}
