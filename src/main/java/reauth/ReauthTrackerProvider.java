package reauth;

import androidx.lifecycle.LifecycleOwner;
import reauth.log.ReauthTracker;

/**
 * Creates a new ReauthTracker for each call, from the arguments passed to create.
 */
public final class ReauthTrackerProvider implements ReauthTracker.Factory {
    @Override
    public final ReauthTracker create(LifecycleOwner owner) {
        return new ReauthTracker(owner);
    }
}
