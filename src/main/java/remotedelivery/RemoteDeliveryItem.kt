package remotedelivery

import checkout.CheckoutItem

/**
 * Checkout entry showing the extra fee for remote delivery areas.
 */
interface RemoteDeliveryItem : CheckoutItem
