package notice

import checkout.CheckoutItem

/**
 * Checkout entry showing a notice.
 */
interface NoticeItem : CheckoutItem
