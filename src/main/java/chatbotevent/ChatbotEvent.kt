package chatbotevent

import app.result5.UiEvent

/** Events of the gift shop's chatbot unit. */
sealed class ChatbotEvent : UiEvent() {
    sealed class Recommend : ChatbotEvent() {
        /** The user sent [message] to the recommendation chatbot. */
        class MessageSent(val message: String) : Recommend()
    }
}
