// Stand-in for Google Maps' GoogleMap (Google Play services is not on these machines): draws
// nothing, but records what the app puts on it (markers, polylines, the last camera move, the
// my-location flag) so that tests can read it back, and reports "map loaded" once the map's
// view (SupportMapFragment's view) has been laid out.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    public interface OnMapLoadedCallback {

        void onMapLoaded();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraUpdate cameraUpdate;
    private boolean myLocationEnabled;
    private OnMapLoadedCallback loadedCallback;
    private View view;

    GoogleMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        if (update == null) {
            throw new NullPointerException("update");
        }
        cameraUpdate = update;
    }

    // The callback is called once, on the main thread, after the map's view is laid out; a later
    // call replaces a callback that has not been called yet.
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (callback != null && view != null) {
            whenLaidOut(view);
        }
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(polylines);
    }

    public CameraUpdate getCameraUpdate() {
        return cameraUpdate;
    }

    // Called by SupportMapFragment when its view is created (the view) or destroyed (null).
    void setView(View view) {
        this.view = view;
        if (view != null && loadedCallback != null) {
            whenLaidOut(view);
        }
    }

    private void whenLaidOut(final View target) {
        if (target.isLaidOut()) {
            mainHandler.post(this::mapLoaded);
            return;
        }
        target.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mainHandler.post(GoogleMap.this::mapLoaded);
                    }
                });
    }

    private void mapLoaded() {
        OnMapLoadedCallback callback = loadedCallback;
        loadedCallback = null;
        if (callback != null) {
            callback.onMapLoaded();
        }
    }
}
