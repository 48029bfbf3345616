package surveytracking;

import androidx.lifecycle.LifecycleOwner;
import app.survey3.SurveyTracker;

/**
 * Creates a new SurveyTracker for each call, from the arguments passed to create.
 */
public final class SurveyTrackerProvider implements SurveyTracker.Factory {
    @Override
    public final SurveyTracker create(LifecycleOwner sourceManager) {
        return new SurveyTracker(sourceManager);
    }
}
