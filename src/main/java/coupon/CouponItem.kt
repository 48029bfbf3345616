package coupon

/**
 * One coupon of the class checkout's coupon choice (offline and online CheckoutViewModel build it from
 * the checkout response; id -1 is the "no coupon" entry at the top). [percentDiscount] holds a rate
 * discount, [priceDiscount] an amount discount, [priceDiscountMax] the discount the server computed
 * for this order (sent back as the payment's coupon discount).
 */
data class CouponItem(
    val id: Int,
    val couponUsageId: Int,
    val title: String,
    val percentDiscount: Double?,
    val priceDiscount: Float?,
    val requirement: Double?,
    val maxDiscount: Double?,
    val priceDiscountMax: Double?,
    val expiryDate: String?,
    val available: Boolean
) {
    /** The user's coupon (coupon_user_id) the online checkout sends back. */
    val couponUserId: Int
        get() = couponUsageId
}
