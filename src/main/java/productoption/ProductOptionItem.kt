package productoption

import checkout.CheckoutItem

/**
 * Checkout entry showing one chosen product option.
 */
interface ProductOptionItem : CheckoutItem
