package app.product

import api2.CouponApi

/**
 * Holds the coupon API only; it exposes no members.
 */
class ProductApiHolder(
    private val api: CouponApi
)
