// Stand-in for Google Maps' Marker (Google Play services is not on these machines): a marker
// placed by GoogleMap.addMarker; it remembers where it was put.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;

    // Public only because GoogleMap, which creates markers, lives in another package.
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }
}
