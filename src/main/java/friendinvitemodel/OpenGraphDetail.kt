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
) {
    // As the benefit section's binding (app.binding2.BenefitContentsBindingImpl, layout_invite_benefit) reads them: the
    // left column's title, message and coupon, then the right column's title and its two message/coupon pairs.
    val title: String get() = leftTitle
    @JvmField val subtitle: String = leftMessage
    @JvmField val name: String = leftCoupon
    @JvmField val price: String = rightTitle
    @JvmField val date: String = rightMessageTop
    @JvmField val status: String = rightCouponTop
    @JvmField val count: String = rightMessageBottom
    @JvmField val priceLabel: String = rightCouponBottom
}
