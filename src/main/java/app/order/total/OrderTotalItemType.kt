/*
 * Marks list items of the order total list, typed by OrderTotalViewType.
 */
package app.order.total

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.order.total.item.OrderTotalViewType

interface OrderTotalItemType : ViewTypedItem<OrderTotalViewType>
