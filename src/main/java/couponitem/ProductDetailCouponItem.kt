package couponitem

import androidx.databinding.ObservableBoolean
import app.coupon.my.CouponStringProvider
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.coupon.Coupon
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponItems

/**
 * One coupon of a product detail's coupon sheet: the coupon, the package it came in
 * ([couponItems]: its download type and showroom id) and [downloadState], true while the coupon
 * can still be downloaded (cleared once it is).
 */
class ProductDetailCouponItem(
    val couponItems: CouponItems,
    val coupon: Coupon,
    val stringProvider: CouponStringProvider,
    val listener: EntityEventListener
) {
    val downloadState = ObservableBoolean(coupon.isAskable)

    /** The id the download request is sent with. */
    val couponId: Int
        get() = coupon.id
}
