/*
 * A function on Throwable that, when invoked with an error, resets the discount view model's
 * points to 0 and clears both the points-applied and coupon-applied flags.
 */
package kr.jalveren.clazz.offline.client.ui.checkout.viewmodel

class PointsChangedHandler(private val viewModel: DiscountViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        viewModel.apply {
            pointsValue.set(0)
            isPointsApplied.apply {
                set(false)
                notifyChange()
            }
            isCouponApplied.apply {
                set(false)
                notifyChange()
            }

        }
    }

}
