package app.faq.event

import app.result5.UiEvent

/** Events of the FAQ and customer service page. */
sealed class FaqEvent : UiEvent() {
    /** Calls customer service. */
    object CallSupport : FaqEvent()

    /** Opens the chat with customer service. */
    object FenvaTro : FaqEvent()
}
