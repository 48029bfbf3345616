package clip.tracking;

import androidx.lifecycle.LifecycleOwner;

/**
 * Creates a new ClipTracker for each lifecycle owner passed in.
 */
public final class ClipTrackerFactoryImpl implements ClipTracker.ClipTrackerFactory {
    @Override
    public final ClipTracker create(LifecycleOwner owner) {
        return new ClipTracker(owner);
    }
}
