package app.state5;

import androidx.lifecycle.x_2;

public final class StateHandleFactory implements ZalnoTraTracker.Factory {
    @Override
    public final ZalnoTraTracker create(x_2 handle, Long calleRelId, String drataRexId, String targetId) {
        // Each call builds a new tracker from exactly the four arguments it receives; the factory
        // itself keeps no state.
        return new ZalnoTraTracker(handle, calleRelId, drataRexId, targetId);
    }
}
