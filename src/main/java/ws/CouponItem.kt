package ws

/**
 * One coupon of the class checkout's coupon drop-down, as the checkout answer lists it. The entry
 * with id -1 is the "no coupon" row at the top. [selected] marks the coupon in use; the dialog
 * opens with it checked.
 */
data class CouponItem(
    val id: Int,
    val couponUserId: Int,
    val title: String?,
    val price: Int?,
    val rate: Int?,
    val requirement: String?,
    val maxDiscount: Int?,
    val priceDiscount: Int?,
    val toDate: String?,
    val isAvailable: Boolean,
) {
    var selected: Boolean = false
}
