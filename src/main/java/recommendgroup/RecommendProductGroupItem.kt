package recommendgroup

import orderlist.OrderListItem

/**
 * Order list entry showing a group of recommended products.
 */
interface RecommendProductGroupItem : OrderListItem
