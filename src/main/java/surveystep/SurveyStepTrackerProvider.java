package surveystep;

import androidx.lifecycle.LifecycleOwner;
import app.survey.tracking.SurveyStepTracker;

/**
 * Creates a new SurveyStepTracker (the survey product step's logger) for each call, from the
 * arguments passed to create.
 */
public final class SurveyStepTrackerProvider implements SurveyStepTracker.Factory {
    @Override
    public final SurveyStepTracker create(LifecycleOwner owner) {
        return new SurveyStepTracker(owner);
    }
}
