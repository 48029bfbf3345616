package couponbutton

import app.result5.UiEvent
import couponitem.ProductDetailCouponItem
import logevent.LogEvent

/** The download button of one coupon in a product detail list. */
sealed class CouponButtonEntity : UiEvent(), LogEvent {

    class DownloadClick(val item: ProductDetailCouponItem) : CouponButtonEntity()
}
