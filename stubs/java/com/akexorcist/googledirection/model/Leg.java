// Stand-in for the Google Directions client's Leg (com.akexorcist.googledirection; its route
// server cannot be reached from these machines): one leg of a route, as the points to draw.
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Leg {

    private final List<LatLng> directionPoint;

    // Public only because DirectionRequest, which builds answers, lives in another package.
    public Leg(List<LatLng> directionPoint) {
        this.directionPoint = new ArrayList<>(directionPoint);
    }

    // A fresh copy each time, so a caller's changes do not alter the leg.
    public ArrayList<LatLng> getDirectionPoint() {
        return new ArrayList<>(directionPoint);
    }
}
