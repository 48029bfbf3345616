/*
 * Groups the values one order detail item is built from: an optional coupon banner, a coupon card,
 * payment and optional refund rows, FAQ text and button data.
 */
package qualavik

import app.coupon.CouponCardViewModel
import app.coupon.banner.CouponIssueBannerViewModel
import order.button.OrderButtonData
import order.detail.delivery.InfoRow

data class OrderQualaVikDetailItemViewModel(
        val couponIssueBannerData: CouponIssueBannerViewModel?,
        val couponCardData: CouponCardViewModel,
        val paymentInfoRows: ArrayList<InfoRow>,
        val refundInfoRows: List<InfoRow>?,
        val faqData: String,
        val buttonData: OrderButtonData)
