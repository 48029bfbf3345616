package message

import app.result5.UiEvent

/**
 * The artist page's message button was tapped.
 */
object Message : UiEvent()
