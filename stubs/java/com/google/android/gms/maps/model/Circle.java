// Stand-in for Google Maps' Circle: a circle kept in its map's list until removed.
package com.google.android.gms.maps.model;

import java.util.List;

public class Circle {

    private final List<Circle> shownOn;
    private final LatLng center;
    private double radius;

    /**
     * @param shownOn the circles of the map this one is on
     */
    public Circle(List<Circle> shownOn, CircleOptions options) {
        this.shownOn = shownOn;
        this.center = options.center;
        this.radius = options.radius;
    }

    /**
     * @param radius in metres
     */
    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void remove() {
        shownOn.remove(this);
    }
}
