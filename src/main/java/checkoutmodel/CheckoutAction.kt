package checkoutmodel

import app.result5.UiEvent
import kr.zalnobex.me.idus.api.model.checkout.Coupon
import kr.zalnobex.me.idus.presentation.checkout.item.discount.PointType

/**
 * What the checkout rows report to the view model (through onEntityUpdated).
 */
sealed class CheckoutAction : UiEvent() {
    /** The orderer chose to hide the phone number behind a safe number. */
    object SafeNumberSelected : CheckoutAction()

    class ProductsVisibilityToggled(val visible: Boolean) : CheckoutAction()

    /** A platform coupon was chosen; null removes the coupon. */
    class CouponSelected(val coupon: Coupon?) : CheckoutAction()

    /** [point] of the given [type] is to be used. */
    class PointSelected(val type: PointType, val point: Int) : CheckoutAction()

    /** The supported amount (price support) changed. */
    class PointAmountChanged(val amount: Int) : CheckoutAction()
}
