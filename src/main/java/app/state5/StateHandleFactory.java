/*
 * Creates each ZalnoTraTracker by passing the lifecycle owner and the three identifiers straight
 * to its constructor.
 */
package app.state5;

import androidx.lifecycle.LifecycleOwner;

public final class StateHandleFactory implements ZalnoTraTracker.TrackerFactory {
    @Override
    public final ZalnoTraTracker create(LifecycleOwner handle, Long calleRelId, String drataRexId, String targetId) {
        return new ZalnoTraTracker(handle, calleRelId, drataRexId, targetId);
    }
}
