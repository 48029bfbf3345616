package checkaccountlog;

import androidx.lifecycle.LifecycleOwner;
import app.viewmodel.di.FindAccountTracker;

/**
 * Creates a new FindAccountTracker for each call, from the arguments passed to create.
 */
public final class CheckMyAccountLogServiceFactory implements FindAccountTracker.FindAccountTrackerFactory {
    @Override
    public final FindAccountTracker create(LifecycleOwner handle) {
        return new FindAccountTracker(handle);
    }
}
