// Stand-in for Google Maps' Marker: a marker kept in its map's list until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public class Marker {

    private final List<Marker> shownOn;
    private final LatLng position;
    private final String title;

    /**
     * @param shownOn the markers of the map this one is on
     */
    public Marker(List<Marker> shownOn, MarkerOptions options) {
        this.shownOn = shownOn;
        this.position = options.position;
        this.title = options.title;
    }

    public void remove() {
        shownOn.remove(this);
    }
}
