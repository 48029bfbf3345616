package orderlist

import frequentlypurchased.FrequentlyPurchasedItem

/**
 * The order list's frequently bought row (the order list metadata's frequently_purchased): [count] products the user
 * bought; a tap opens the frequently bought list (FrequentlyPurchasedProductDetailActivity).
 */
class FrequentlyPurchasedRow(val count: Int) : FrequentlyPurchasedItem
