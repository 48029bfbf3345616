package kr.zalnobex.me.idus.v2.presentation.cart.main.coupon

import android.app.Dialog
import kotlin.Function0

class DismissSelectorAction(
    // The selector dialog; only Dialog's isShowing/dismiss are used.
    private val dialog: Dialog
) : Function0<Unit> {
    override fun invoke() {
        // Dismissing only while showing makes a repeated invoke a no-op on an already closed
        // dialog.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
