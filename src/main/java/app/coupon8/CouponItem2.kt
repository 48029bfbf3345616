package app.coupon8

import app.coupon.model.CouponItem2 as MyCoupon
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.coupon.my.view.MyCouponListViewType

/**
 * Every coupon item uses the COUPON view type.
 */
class CouponItem2(val coupon: MyCoupon) : ViewTypedItem<MyCouponListViewType> {
    override val viewType: Int
        get() = MyCouponListViewType.COUPON.ordinal
}
