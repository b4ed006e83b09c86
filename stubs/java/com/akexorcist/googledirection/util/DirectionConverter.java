// Stand-in for the Google Directions client's DirectionConverter
// (com.akexorcist.googledirection; its route server cannot be reached from these machines):
// turns a leg's points into the PolylineOptions to draw, with the given width (pixels) and
// ARGB color.
package com.akexorcist.googledirection.util;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public final class DirectionConverter {

    private DirectionConverter() {
    }

    public static PolylineOptions createPolyline(Context context, ArrayList<LatLng> points, int width, int color) {
        return new PolylineOptions().addAll(points).width(width).color(color);
    }
}
