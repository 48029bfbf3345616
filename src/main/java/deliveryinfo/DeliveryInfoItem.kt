package deliveryinfo

import checkout.CheckoutItem

/**
 * Checkout entry showing the delivery address.
 */
interface DeliveryInfoItem : CheckoutItem
