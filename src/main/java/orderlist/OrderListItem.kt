package orderlist

/**
 * An entry of the order list; its concrete type picks the view type.
 */
interface OrderListItem
