package surveyevent

import app.result5.UiEvent

/** Events a survey step sends to the survey holding it. */
sealed class SurveyParentEvent : UiEvent() {
    /** Goes back to the previous step. */
    object MovePrevious : SurveyParentEvent()

    /** Goes on to the next step. */
    object MoveNext : SurveyParentEvent()
}
