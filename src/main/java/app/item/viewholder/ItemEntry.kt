/*
 * Immutable order-cancel-result list item whose view type is the ordinal ViewMappers assigns to
 * it.
 */
package app.item.viewholder

import app.bridge.ViewMappers
import app.order.cancelresult.OrderCancelResultItem

class ItemEntry(
    val name: String,
    val label: String,
    val code: String,
    val weight: Float
) : OrderCancelResultItem {
    override val viewType: Int get() = ViewMappers.toOrderCancelResultViewType(this).ordinal
}
