/*
 * Feed UI events: toast, detail and error events, each carrying a label and a count, a singleton
 * refresh, and two navigation kinds that share label and count through a sealed parent, so a when
 * over FeedEvent can list every case.
 */
package app.feed.state

import app.result5.UiEvent

sealed class FeedEvent : UiEvent() {
    class ToastEvent(val label: String, val count: Int, val enabled: Boolean) : FeedEvent()
    class DetailEvent(
        val label: String,
        val count: Int,
        val detail: String,
        val enabled: Boolean
    ) : FeedEvent()

    class ErrorEvent(val label: String, val count: Int, val detail: String) : FeedEvent()
    object RefreshEvent : FeedEvent()

    sealed class NavigationEvent(val label: String, val count: Int) : FeedEvent() {
        class LinkNavigationEvent(label: String, count: Int) : NavigationEvent(label, count)
        class RouteNavigationEvent(label: String, count: Int) : NavigationEvent(label, count)
    }
}
