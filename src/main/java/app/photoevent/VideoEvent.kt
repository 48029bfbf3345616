package app.photoevent

import viewevent.ViewEvent

/**
 * Video events of the photo review detail pager, sent on its view model's event stream
 * (sendEvent): [ResetTimerEvent] when the selected review changes, so a playing review video
 * restarts its timer.
 */
sealed class VideoEvent : ViewEvent {
    object ResetTimerEvent : VideoEvent()
}
