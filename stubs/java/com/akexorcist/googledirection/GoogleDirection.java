// Stand-in for the Google Directions client's GoogleDirection (com.akexorcist.googledirection;
// its route server cannot be reached from these machines): the entry point that starts a
// route request with a server key.
package com.akexorcist.googledirection;

public final class GoogleDirection {

    private GoogleDirection() {
    }

    public static DirectionRequest withServerKey(String serverKey) {
        return new DirectionRequest(serverKey);
    }
}
