package survey.event

import app.result5.UiEvent

/** Clicks of the last survey step that are logged: back to the previous step, or ending the survey. */
sealed class SurveyStepEvent : UiEvent() {
    object PreviousStep : SurveyStepEvent()

    object EndSurvey : SurveyStepEvent()
}
