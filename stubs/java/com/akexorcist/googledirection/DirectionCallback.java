// Stand-in for the Google Directions client's DirectionCallback (com.akexorcist.googledirection;
// its route server cannot be reached from these machines): receives the answer to
// DirectionRequest.execute on the main thread.
package com.akexorcist.googledirection;

import com.akexorcist.googledirection.model.Direction;

public interface DirectionCallback {

    void onDirectionSuccess(Direction direction, String rawBody);

    void onDirectionFailure(Throwable t);
}
