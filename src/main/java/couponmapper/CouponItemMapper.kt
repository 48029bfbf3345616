package couponmapper

import app.coupon.my.CouponStringProvider
import app.event3.EntityEventListener
import couponitem.ProductDetailCouponItem
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponItems

/** Turns a product's coupon packages into the coupon sheet's items, one per coupon. */
object CouponItemMapper {
    @JvmStatic
    fun map(
        packages: List<CouponItems>,
        stringProvider: CouponStringProvider,
        listener: EntityEventListener
    ): List<ProductDetailCouponItem> = packages.flatMap { couponItems ->
        couponItems.coupons.orEmpty().map { coupon ->
            ProductDetailCouponItem(couponItems, coupon, stringProvider, listener)
        }
    }
}
