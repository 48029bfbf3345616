package coupon

import app.event3.EntityEventListener
import discount.DiscountItem
import kr.zalnobex.me.idus.api.model.checkout.Coupon
import kr.zalnobex.me.idus.presentation.checkout.item.discount.PointType
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutViewType

/**
 * The discount section of the checkout list: the platform coupons with the chosen one, and the
 * inputs of the idus points and of the gift card points.
 */
class CouponDiscountItem(
    val coupons: List<Coupon>,
    val selectedCoupon: Coupon?,
    val couponLabel: String,
    val idusPoint: PointInput,
    val dorveZo: PointInput,
    val listener: EntityEventListener,
) : DiscountItem {
    override val itemId: String = CheckoutViewType.DISCOUNT.name
    override val viewType: Int get() = CheckoutViewType.DISCOUNT.ordinal
}

/**
 * A point input of the discount section: how many points of [type] can be used, how many are
 * used, and the text typed.
 */
class PointInput(val type: PointType, val available: Int, val used: Int) {
    var inputText: String = if (used > 0) used.toString() else ""
}
