package reviewwrote;

import androidx.lifecycle.LifecycleOwner;
import review2.ReviewWroteTracker;

/**
 * Creates a new ReviewWroteTracker for each call, from the arguments passed to create.
 */
public final class ReviewWroteTrackerFactoryImpl implements ReviewWroteTracker.Factory {
    @Override
    public final ReviewWroteTracker create(LifecycleOwner owner) {
        return new ReviewWroteTracker(owner);
    }
}
