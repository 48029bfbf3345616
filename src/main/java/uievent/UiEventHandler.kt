package uievent

import app.result5.UiEvent

/** A screen that handles the one-off UI events its view model posts. */
interface UiEventHandler {
    fun handle(event: UiEvent)
}
