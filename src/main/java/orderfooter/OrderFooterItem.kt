package orderfooter

import orderlist.OrderListItem

/**
 * Order list entry showing the footer of one order.
 */
interface OrderFooterItem : OrderListItem
