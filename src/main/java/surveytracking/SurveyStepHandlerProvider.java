package surveytracking;

import androidx.lifecycle.LifecycleOwner;
import app.survey4.SurveyStepHandler;

/**
 * Creates a new SurveyStepHandler (the survey category step's logger) for each call, from the
 * arguments passed to create.
 */
public final class SurveyStepHandlerProvider implements SurveyStepHandler.Factory {
    @Override
    public final SurveyStepHandler create(LifecycleOwner owner) {
        return new SurveyStepHandler(owner);
    }
}
