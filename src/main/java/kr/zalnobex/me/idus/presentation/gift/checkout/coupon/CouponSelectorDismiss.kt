/*
 * Wraps a coupon selector bottom sheet as a no-argument callback that dismisses the sheet, and
 * does nothing when the sheet is not showing.
 */
package kr.zalnobex.me.idus.presentation.gift.checkout.coupon

import app.gift.coupon.CouponSelectorBottomSheet
import kotlin.Function0
import kotlin.jvm.internal.Lambda

internal class CouponSelectorDismiss(private val dialog: CouponSelectorBottomSheet) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val dialog = dialog
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
