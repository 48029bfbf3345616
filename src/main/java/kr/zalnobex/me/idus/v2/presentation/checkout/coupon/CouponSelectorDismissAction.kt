/*
 * Callback that dismisses the coupon selector dialog, but only while it is still showing.
 */
package kr.zalnobex.me.idus.v2.presentation.checkout.coupon

class CouponSelectorDismissAction(private val dialog: CouponSelectorDialog) : () -> Unit {
    override fun invoke() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
