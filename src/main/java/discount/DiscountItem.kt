package discount

import checkout.CheckoutItem

/**
 * Checkout entry showing the discounts applied.
 */
interface DiscountItem : CheckoutItem
