/*
 * Closes the wrapped dialog, calling dismiss only while it is showing, so repeated calls do
 * nothing.
 */
package kr.zalnobex.me.idus.presentation.checkout.coupon

import android.app.Dialog
import kotlin.Function0

internal class CouponSelectorDismissAction(
    private val dialog: Dialog
) : Function0<Unit> {
    override fun invoke() {
        dialog.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }
}
