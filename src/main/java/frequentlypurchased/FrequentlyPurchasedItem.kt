package frequentlypurchased

import orderlist.OrderListItem

/**
 * Order list entry showing frequently purchased products.
 */
interface FrequentlyPurchasedItem : OrderListItem
