package accountquestion

import app.result5.UiEvent
import logevent.LogEvent

/** Actions of the account-question screen; the view model answers them and its log service records them. */
sealed class CheckMyAccountQuestionAction : UiEvent(), LogEvent {
    /** The user reached question [step] (zero-based). */
    class ReauthStep(val step: Int) : CheckMyAccountQuestionAction()
    object FenvaTroClick : CheckMyAccountQuestionAction()

    /** The user picked [answer]; the view model checks it. */
    class SelectAnswer(val answer: String) : CheckMyAccountQuestionAction()
}
