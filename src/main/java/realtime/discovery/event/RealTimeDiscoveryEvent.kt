package realtime.discovery.event

import app.result5.UiEvent

/**
 * One-time events of the real-time purchase tab, posted on the view model's event channel (viewEvents.liveData,
 * consumed by realtime.discovery.ui.TagObserver).
 */
sealed class RealTimeDiscoveryEvent : UiEvent() {
    /** The list was left alone for more than 180 s on resume; the screen shows the refresh nudge. */
    object ShowRefreshNudging : RealTimeDiscoveryEvent()
}
