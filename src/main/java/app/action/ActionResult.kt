/*
 * Sealed state hierarchy: Idle and Done singletons, a nullable message, and an item list exposed
 * read-only.
 */
package app.action

import app.ui.shipping.ShippingAddressItem
import base.BaseState

sealed class ActionResult : BaseState() {
    object Idle : ActionResult()
    object Done : ActionResult()
    class Message2(val message: String?) : ActionResult()
    class Items2(items: ArrayList<ShippingAddressItem>) : ActionResult() {
        val items: List<ShippingAddressItem> = items
    }
}
