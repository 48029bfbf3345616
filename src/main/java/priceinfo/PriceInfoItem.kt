package priceinfo

import checkout.CheckoutItem

/**
 * Checkout entry showing the price summary.
 */
interface PriceInfoItem : CheckoutItem
