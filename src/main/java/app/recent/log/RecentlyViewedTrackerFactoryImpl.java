package app.recent.log;

import androidx.lifecycle.LifecycleOwner;
import recentviewed.Lifecycle2;

/**
 * Creates a new Lifecycle2 for each call, from the arguments passed to create.
 */
public final class RecentlyViewedTrackerFactoryImpl implements Lifecycle2.Factory {
    @Override
    public final Lifecycle2 create(LifecycleOwner owner) {
        return new Lifecycle2(owner);
    }
}
