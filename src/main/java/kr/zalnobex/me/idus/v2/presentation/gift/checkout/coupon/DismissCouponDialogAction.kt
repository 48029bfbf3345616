/*
 * Function object that dismisses the coupon selector bottom sheet, doing nothing if it is not
 * currently showing.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.checkout.coupon

import app.gift.coupon.CouponSelectorBottomSheet

internal class DismissCouponDialogAction(private val dialog: CouponSelectorBottomSheet) :
    () -> Unit {
    override fun invoke() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
