// Stand-in for Google Maps' CameraUpdateFactory (Google Play services is not on these
// machines): builds the CameraUpdate the app asks for.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        if (bounds == null) {
            throw new NullPointerException("bounds");
        }
        return new CameraUpdate(bounds, padding);
    }
}
