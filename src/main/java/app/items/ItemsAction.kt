/*
 * Carries an updated list of impression trackers, exposed through a read-only List type.
 */
package app.items

import app.order.impression.ImpressionTracker
import app.result5.BaseState

sealed class ItemsAction : BaseState() {
    class ItemsUpdated(items: ArrayList<ImpressionTracker>) : ItemsAction() {
        val items: List<ImpressionTracker> = items
    }
}
