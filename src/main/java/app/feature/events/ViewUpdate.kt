/*
 * Sealed set of UiEvent updates: lifecycle, reload and scroll signals, a delay in milliseconds,
 * and selection or click of one item.
 */
package app.feature.events

import app.result5.UiEvent
import friend.list.ui.FriendListItem

sealed class ViewUpdate : UiEvent() {
    object Reload : ViewUpdate()
    object Resume : ViewUpdate()
    object Pause : ViewUpdate()
    object Scroll : ViewUpdate()
    class DelayedAction(val delayMillis: Long) : ViewUpdate()
    class ItemSelected(val item: FriendListItem) : ViewUpdate()
    class ItemClicked(val item: FriendListItem) : ViewUpdate()
}
