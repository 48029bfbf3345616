/*
 * A notice shown as an action item and keyed by its label. Both actions report a cart event to the
 * given listener: the primary sends a retry, and the secondary sends a select carrying the
 * notice's url.
 */
package app.notice2

import app.actions.ActionItem
import app.cart.action.CartEvent
import app.event3.EntityEventListener

class NoticeItem(
    override val title: String,
    override val description: String,
    private val label: String,
    private val url: String,
    private val eventBus: EntityEventListener
) : ActionItem {
    override fun onPrimary() {
        eventBus.onEntityUpdated(CartEvent.RetryEvent)
    }

    override fun getKey(): String = label

    override fun onSecondary() {
        eventBus.onEntityUpdated(CartEvent.SelectEvent(url))
    }
}
