package app.data.cart

import api2.CartApi

/**
 * Holds the CartApi that app.coupon.my.ProviderFactory (id 8) builds it with; no caller reads members of it yet.
 */
class CartRepository(val api: CartApi)
