// Stand-in for Google Maps' CameraUpdate (Google Play services is not on these machines): a
// camera move that shows the given bounds with the given edge padding in pixels. Made by
// CameraUpdateFactory; GoogleMap.moveCamera records it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLngBounds bounds, int padding) {
        this.bounds = bounds;
        this.padding = padding;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public int getPadding() {
        return padding;
    }
}
