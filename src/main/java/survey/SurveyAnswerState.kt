package survey

import app.session.SessionInfo
import base.UiEvent

sealed class SurveyAnswerState : UiEvent() {

    /**
     * Emitted as a one-off UI event carrying the chosen session.
     */
    class ItemSelected(val item: SessionInfo): SurveyAnswerState()
}
