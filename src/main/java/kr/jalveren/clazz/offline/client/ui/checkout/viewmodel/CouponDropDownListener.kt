/*
 * Handles a pick from the coupon drop-down: it closes the dialog, stores the chosen coupon in the
 * discount view model, cancels any applied discount, then runs the view model's pending
 * completable and clears the choice if that fails.
 */
package kr.jalveren.clazz.offline.client.ui.checkout.viewmodel

import coupon.CouponItem
import listener.ItemClickListener

class CouponDropDownListener(private val viewModel: DiscountViewModel) : ItemClickListener {

    override fun onItemClick(data: Any) {
        viewModel.apply {
            couponDialog?.dismiss()
            // The context is read from the dialog object, which is still referenced after
            // dismissal.
            val context = couponDialog?.context
            if (data is CouponItem) {
                // A negative id clears the selection instead of selecting that item.
                if (data.id >= 0) {
                    selectedCoupon.set(data)
                } else {
                    selectedCoupon.set(null)
                }
                selectedCoupon.notifyChange()

                // A new coupon changes the amount, so points go back to 0 and both applied flags
                // are cleared.
                if (isCouponApplied.get() == true) {
                    DiscountViewModel.showToast(context, "결제 금액이 변경되어 사용한 적립금을 취소합니다.")

                    pointsValue.set(0)
                    isCouponApplied.set(false)
                    isPointsApplied.set(false)
                    isCouponApplied.notifyChange()
                    isPointsApplied.notifyChange()
                }
                completable?.apply {
                    subscribe({},
                        {
                            selectedCoupon.set(null)
                            selectedCoupon.notifyChange()
                        })
                }


            }
        }
    }

}
