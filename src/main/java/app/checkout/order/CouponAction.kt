/*
 * Lists the state updates a coupon screen can emit as BaseState subclasses: reset and refresh
 * signals, single-value carriers, and an apply action bundling the coupon code with its analytics
 * payloads.
 */
package app.checkout.order

import app.analytics.model.AnalyticsPayment
import app.analytics.model.PaymentLogInfo
import checkout.coupon.DataItem
import app.state.BaseState
import kr.zalnobex.me.idus.api.model.checkout.Coupon

internal sealed class CouponAction : BaseState() {
    object ResetAction : CouponAction()
    object RefreshAction : CouponAction()
    class AmountAction(val amount: Double) : CouponAction()
    class MessageAction(val message: String) : CouponAction()
    class TitleAction(val title: String) : CouponAction()
    /**
     * Elements are typed as Any, so each consumer must cast every element to the row type it
     * expects.
     */
    class CouponListAction(val list: List<Any>) : CouponAction()
    class CouponSelectedAction(val coupon: Coupon) : CouponAction()
    class CouponItemAction(val couponItem: DataItem) : CouponAction()
    class CouponCodeAction(val code: String) : CouponAction()
    class FlagAction(val flag: Boolean) : CouponAction()
    class DiscountRateAction(val rate: Double) : CouponAction()

    class ApplyCouponAction(
        val couponCode: String,
        val discountRate: AnalyticsPayment,
        val couponPolicy: PaymentLogInfo
    ) : CouponAction()
}
