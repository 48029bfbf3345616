/*
 * Factory that creates a FindAccountTracker for the given lifecycle owner on each call.
 */
package app.viewmodel.di;

import androidx.lifecycle.LifecycleOwner;

public final class ViewModelFactory implements FindAccountTracker.FindAccountTrackerFactory {
    @Override
    public final FindAccountTracker create(LifecycleOwner owner) {
        return new FindAccountTracker(owner);
    }
}
