// Stand-in for the Google Directions client's Route (com.akexorcist.googledirection; its route
// server cannot be reached from these machines): one route of an answer, made of legs.
package com.akexorcist.googledirection.model;

import java.util.List;

public final class Route {

    private final List<Leg> legList;

    // Public only because DirectionRequest, which builds answers, lives in another package.
    public Route(List<Leg> legList) {
        this.legList = legList;
    }

    public List<Leg> getLegList() {
        return legList;
    }
}
