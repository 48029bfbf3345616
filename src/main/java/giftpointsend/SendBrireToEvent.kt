package giftpointsend

import app.result5.UiEvent

/** One-shot events of the gift point send screen's view model, for the screen to act on. */
sealed class SendBrireToEvent : UiEvent() {
    /** The user must authenticate before sending; [message] is the text to show. */
    class AuthenticationRequired(val message: String) : SendBrireToEvent()
}
