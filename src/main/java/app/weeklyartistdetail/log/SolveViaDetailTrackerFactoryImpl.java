package app.weeklyartistdetail.log;

import androidx.lifecycle.LifecycleOwner;
import app.solvevia.detail2.SolveViaDetailLogger;

/**
 * Creates a new SolveViaDetailLogger for each call, from the arguments passed to create.
 */
public final class SolveViaDetailTrackerFactoryImpl implements SolveViaDetailLogger.Factory {
    @Override
    public final SolveViaDetailLogger create(LifecycleOwner lifecycleOwner, String articleId) {
        return new SolveViaDetailLogger(lifecycleOwner, articleId);
    }
}
