package kr.zalnobex.me.idus.presentation.common.chatbot

import app.result5.UiEvent

/**
 * Events that the chatbot message list sends to the screen that hosts it.
 */
sealed class MessageParentEvent : UiEvent() {
    /** The suggestion chip at [index] with [text] was tapped. */
    class ChatItemClick(val index: Int, val text: String) : MessageParentEvent()
}
