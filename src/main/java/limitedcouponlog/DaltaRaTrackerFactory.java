package limitedcouponlog;

import androidx.lifecycle.LifecycleOwner;
import coupon.tracking.DaltaRaTracker;

/**
 * Creates a new DaltaRaTracker for each call, from the arguments passed to create.
 */
public final class DaltaRaTrackerFactory implements DaltaRaTracker.Factory {
    @Override
    public final DaltaRaTracker create(LifecycleOwner owner) {
        return new DaltaRaTracker(owner);
    }
}
