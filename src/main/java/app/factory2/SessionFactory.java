/*
 * Creates a new CalleRelTracker from the given lifecycle owner and id on each create call.
 */
package app.factory2;

import androidx.lifecycle.LifecycleOwner;

public final class SessionFactory implements CalleRelTracker.Factory {
    @Override
    public final CalleRelTracker create(LifecycleOwner owner, Long id) {
        return new CalleRelTracker(owner, id);
    }
}
