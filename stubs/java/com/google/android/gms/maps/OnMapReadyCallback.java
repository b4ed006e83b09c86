// Stand-in for Google Maps' OnMapReadyCallback (Google Play services is not on these machines):
// told by SupportMapFragment.getMapAsync when the fragment's map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
