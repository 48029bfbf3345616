package app.factory2;

import androidx.lifecycle.x_2;

/**
 * Creates a tracker bound to the given owner and id, passing both through unchanged.
 */
public final class SessionFactory implements CalleRelTracker.Factory {
    @Override
    public final CalleRelTracker create(x_2 owner, Long id) {
        return new CalleRelTracker(owner, id);
    }
}
