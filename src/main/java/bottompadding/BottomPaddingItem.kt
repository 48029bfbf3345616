package bottompadding

import checkout.CheckoutItem

/**
 * Checkout entry showing spacing below the order details.
 */
interface BottomPaddingItem : CheckoutItem
