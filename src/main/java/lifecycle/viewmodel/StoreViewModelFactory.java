package lifecycle.viewmodel;

import androidx.lifecycle.x_2;

/**
 * Builds a SurveyStepTracker from the given handle.
 */
public final class StoreViewModelFactory implements SurveyStepTracker.Factory {
    @Override
    public final SurveyStepTracker create(x_2 handle) {
        return new SurveyStepTracker(handle);
    }
}
