package shipdate

import checkout.CheckoutItem

/**
 * Checkout entry showing the expected ship date.
 */
interface OrderShipDateItem : CheckoutItem
