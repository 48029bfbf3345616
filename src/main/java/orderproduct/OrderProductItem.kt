package orderproduct

import orderlist.OrderListItem

/**
 * Order list entry showing one ordered product.
 */
interface OrderProductItem : OrderListItem
