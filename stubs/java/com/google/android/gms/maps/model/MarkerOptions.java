// Stand-in for Google Maps' MarkerOptions (Google Play services is not on these machines): holds
// the position of a marker to be added with GoogleMap.addMarker.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
