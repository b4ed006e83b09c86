// Stand-in for the Google Directions client's Direction (com.akexorcist.googledirection; its
// route server cannot be reached from these machines): an answer's status and its routes.
package com.akexorcist.googledirection.model;

import java.util.List;

public final class Direction {

    private final String status;
    private final List<Route> routeList;

    // Public only because DirectionRequest, which builds answers, lives in another package.
    public Direction(String status, List<Route> routeList) {
        this.status = status;
        this.routeList = routeList;
    }

    public boolean isOK() {
        return "OK".equals(status);
    }

    public List<Route> getRouteList() {
        return routeList;
    }
}
