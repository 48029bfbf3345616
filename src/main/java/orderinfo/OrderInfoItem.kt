package orderinfo

import checkout.CheckoutItem

/**
 * Checkout entry showing the orderer's details.
 */
interface OrderInfoItem : CheckoutItem
