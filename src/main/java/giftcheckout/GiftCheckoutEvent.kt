package giftcheckout

import app.analytics.model.AnalyticsPayment
import app.analytics.model.PaymentLogInfo
import kr.zalnobex.me.idus.api.model.gift.checkout.Coupon

/**
 * One-shot events the gift checkout view model sends to its screen.
 */
sealed class GiftCheckoutEvent {

    /** The ordered products, one header per artist followed by its product, option and footer rows. */
    class ShowSummaryItems(val items: List<*>) : GiftCheckoutEvent()

    /** The checkout notices, in the server's order. */
    class ShowNotices(val notices: List<*>) : GiftCheckoutEvent()

    /** Points in use were reset to zero because a coupon was chosen; [coupon] is that coupon (null: cleared). */
    class ResetPoint(val coupon: Coupon?) : GiftCheckoutEvent()

    /** The notice text was tapped (GiftCheckoutBinding's notice row); the notices are the ones [ShowNotices] gave. */
    object ShowNotice : GiftCheckoutEvent()

    /** The points row asked for the points dialog ([type] as the row passes it, 0). */
    class PointDialogRequested(val type: Int) : GiftCheckoutEvent()

    /** The coupon row asked for the coupon list: the usable [coupons] and the one now [selected]. */
    class CouponListRequested(val coupons: List<Coupon>, val selected: Coupon?) : GiftCheckoutEvent()

    /** The order is placed: open the payment page at [url] with the order's purchase logs. */
    class StartPayment(
        val url: String,
        val analyticsInfo: AnalyticsPayment,
        val logInfo: PaymentLogInfo,
    ) : GiftCheckoutEvent()
}
