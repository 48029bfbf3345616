package discovery.tracking;

import androidx.lifecycle.LifecycleOwner;

/**
 * Builds the discovery tab's log observer for the given owner (the assisted factory of
 * {@link DiscoveryTracker}, in the pattern of recommend.ViewModelFactory).
 */
public final class DiscoveryTrackerFactory implements DiscoveryTracker.Factory {
    @Override
    public final DiscoveryTracker create(LifecycleOwner owner) {
        return new DiscoveryTracker(owner);
    }
}
