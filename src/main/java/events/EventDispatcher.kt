package events

import app.result5.UiEvent

/**
 * Hands a row's UI events (the anniversary row's taps, ArtistNotificationBinding) to the screen's view model.
 */
fun interface EventDispatcher {
    fun dispatch(event: UiEvent)
}
