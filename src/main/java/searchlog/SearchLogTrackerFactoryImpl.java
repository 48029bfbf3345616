package searchlog;

import androidx.lifecycle.LifecycleOwner;
import app.search.log.SearchLogTracker;

/**
 * Creates a new SearchLogTracker for each call, from the arguments passed to create.
 */
public final class SearchLogTrackerFactoryImpl implements SearchLogTracker.SearchLogTrackerFactory {
    @Override
    public final SearchLogTracker create(LifecycleOwner owner) {
        return new SearchLogTracker(owner);
    }
}
