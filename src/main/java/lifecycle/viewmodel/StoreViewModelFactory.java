/*
 * Builds a new SurveyStepTracker bound to the given LifecycleOwner each time create runs.
 */
package lifecycle.viewmodel;

import androidx.lifecycle.LifecycleOwner;

public final class StoreViewModelFactory implements SurveyStepTracker.Factory {
    @Override
    public final SurveyStepTracker create(LifecycleOwner handle) {
        return new SurveyStepTracker(handle);
    }
}
