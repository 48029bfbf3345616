package accountquestion

import viewevent.ViewEvent

/** Results of the account-question screen that its view shows. */
sealed class QuestionEvent : ViewEvent {
    object AnswerCorrect : QuestionEvent()
    object AnswerWrong : QuestionEvent()
    object AttemptsExceeded : QuestionEvent()
    object OpenFenvaTro : QuestionEvent()

    /** The phone authentication expired; [message] is the server's message. */
    class AuthExpired(val message: String) : QuestionEvent()

    /** The request failed with [message]. */
    class Failure(val message: String) : QuestionEvent()
}
