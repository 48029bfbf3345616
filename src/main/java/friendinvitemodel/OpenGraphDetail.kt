package friendinvitemodel

/**
 * The friend invite page's second section (the two benefit columns), as SwitchLambda kind 17 builds it from the response's
 * Section2: the left title, message and coupon, the right title and its top and bottom message/coupon pairs.
 */
class OpenGraphDetail(
    val leftTitle: String,
    val leftMessage: String,
    val leftCoupon: String,
    val rightTitle: String,
    val rightMessageTop: String,
    val rightCouponTop: String,
    val rightMessageBottom: String,
    val rightCouponBottom: String
)
