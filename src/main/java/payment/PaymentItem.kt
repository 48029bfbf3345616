package payment

import checkout.CheckoutItem

/**
 * Checkout entry showing the payment method.
 */
interface PaymentItem : CheckoutItem
