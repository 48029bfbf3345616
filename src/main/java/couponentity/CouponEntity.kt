package couponentity

import app.result5.UiEvent
import couponitem.ProductDetailCouponItem
import logevent.LogEvent

/** Clicks on a coupon sheet: one coupon, a showroom coupon, or "download all". */
sealed class CouponEntity : UiEvent(), LogEvent {

    class CouponClick(val item: ProductDetailCouponItem) : CouponEntity()

    class ShowroomCouponClick(val item: ProductDetailCouponItem) : CouponEntity()

    class DownloadClick(val item: ProductDetailCouponItem) : CouponEntity()

    class DownloadAllClick : CouponEntity()
}
