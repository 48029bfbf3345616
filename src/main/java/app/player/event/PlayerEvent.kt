/*
 * Sealed root of player events; every implementation must share this module and package, so a when
 * over it can be exhaustive.
 */
package app.player.event

sealed interface PlayerEvent {
    data class StreamError(
        val message: String,
    ) : PlayerEvent

    object PauseEvent : PlayerEvent

    object StopEvent : PlayerEvent

    data class UnknownEvent(
        val eventType: String?,
        val rawData: String,
    ) : PlayerEvent
}
