package orderheader

import orderlist.OrderListItem

/**
 * Order list entry showing the header of one order.
 */
interface OrderHeaderItem : OrderListItem
