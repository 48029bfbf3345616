/*
 * Each create call returns a new FindIdPwTracker bound to the given LifecycleOwner.
 */
package app.findaccount;

import androidx.lifecycle.LifecycleOwner;

public final class FindIdPwTrackerFactory implements FindIdPwTracker.Factory {
    @Override
    public final FindIdPwTracker create(LifecycleOwner handle) {
        return new FindIdPwTracker(handle);
    }
}
