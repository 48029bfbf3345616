package productfee

import checkout.CheckoutItem

/**
 * Checkout entry showing the fees of a product.
 */
interface ProductFeeItem : CheckoutItem
