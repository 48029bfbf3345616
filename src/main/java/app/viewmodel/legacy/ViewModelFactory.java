/*
 * Factory that creates a JoinTracker for the given lifecycle owner.
 */
package app.viewmodel.legacy;

import androidx.lifecycle.LifecycleOwner;

public final class ViewModelFactory implements JoinTracker.JoinTrackerFactory {
    @Override
    public final JoinTracker create(LifecycleOwner owner) {
        return new JoinTracker(owner);
    }
}
