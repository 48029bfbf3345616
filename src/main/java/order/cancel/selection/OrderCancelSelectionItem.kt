/*
 * List item with a view type for order-cancel selection, identified by a string id.
 */
package order.cancel.selection

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.order.cancel.selection.item.OrderCancelSelectionViewType

interface OrderCancelSelectionItem : ViewTypedItem<OrderCancelSelectionViewType> {
    val id: String
}
