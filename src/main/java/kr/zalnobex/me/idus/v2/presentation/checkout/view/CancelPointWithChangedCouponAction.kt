/*
 * Callback that, when invoked, applies its stored coupon through the checkout activity's view
 * model.
 */
package kr.zalnobex.me.idus.v2.presentation.checkout.view

import kr.zalnobex.me.idus.api.model.checkout.Coupon
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity

class CancelPointWithChangedCouponAction(
    private val activity: CheckoutActivity,
    private val coupon: Coupon
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.applyCoupon(coupon)
    }
}
