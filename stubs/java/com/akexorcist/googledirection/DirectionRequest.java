// Stand-in for the Google Directions client's request builder (com.akexorcist.googledirection;
// its route server cannot be reached from these machines). Instead of asking the server it
// answers with a straight route: one route with one leg going from the origin straight to the
// destination (such a route never uses ferries or highways, so avoid() needs no work). The
// answer, or the failure when the key or an end is missing, is delivered later on the main
// thread, like a network answer would be.
package com.akexorcist.googledirection;

import android.os.Handler;
import android.os.Looper;

import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;

public final class DirectionRequest {

    private final String serverKey;
    private LatLng origin;
    private LatLng destination;

    DirectionRequest(String serverKey) {
        this.serverKey = serverKey;
    }

    public DirectionRequest from(LatLng origin) {
        this.origin = origin;
        return this;
    }

    public DirectionRequest to(LatLng destination) {
        this.destination = destination;
        return this;
    }

    public DirectionRequest avoid(String avoid) {
        return this;
    }

    public void execute(final DirectionCallback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        if (serverKey == null || serverKey.isEmpty()) {
            final Throwable error = new IllegalStateException("no server key");
            mainHandler.post(() -> callback.onDirectionFailure(error));
            return;
        }
        if (origin == null || destination == null) {
            final Throwable error = new IllegalStateException("origin and destination are required");
            mainHandler.post(() -> callback.onDirectionFailure(error));
            return;
        }
        ArrayList<LatLng> points = new ArrayList<>();
        points.add(origin);
        points.add(destination);
        Leg leg = new Leg(points);
        Route route = new Route(Collections.singletonList(leg));
        final Direction direction = new Direction("OK", Collections.singletonList(route));
        final String rawBody = "{\"status\":\"OK\",\"routes\":[{\"legs\":[{\"points\":["
                + point(origin) + "," + point(destination) + "]}]}]}";
        mainHandler.post(() -> callback.onDirectionSuccess(direction, rawBody));
    }

    private static String point(LatLng latLng) {
        return "{\"lat\":" + latLng.latitude + ",\"lng\":" + latLng.longitude + "}";
    }
}
