/*
 * Loading states for a screen: idle, loaded items, a failure or notice message, or ready
 * notifications.
 */
package app.state9

import app.item.SimpleItemState
import app.notification2.NotificationItem
import app.result5.BaseState

sealed class LoadState2 : BaseState() {
    object Idle : LoadState2()
    class Loaded(val items: List<SimpleItemState>) : LoadState2()
    class Failure(val message: String) : LoadState2()
    class Notice(val message: String) : LoadState2()
    /**
     * The same ArrayList object is kept and only exposed through the read-only List type, not
     * copied.
     */
    class Ready(items: ArrayList<NotificationItem>) : LoadState2() {
        val items: List<NotificationItem> = items
    }
}
