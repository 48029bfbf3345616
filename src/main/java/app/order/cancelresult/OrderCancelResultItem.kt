package app.order.cancelresult

import app.ui.list2.ViewTypedItem

import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultListViewType

/**
 * Marker type so result-list items share the order cancel result view type enum.
 */
interface OrderCancelResultItem : ViewTypedItem<OrderCancelResultListViewType>
