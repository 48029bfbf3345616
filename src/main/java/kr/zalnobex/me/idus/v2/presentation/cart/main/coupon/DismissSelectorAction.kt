package kr.zalnobex.me.idus.v2.presentation.cart.main.coupon

import kotlin.Function0

class DismissSelectorAction(
    private val dialog: SelectorDialog
) : Function0<Unit> {
    override fun invoke() {
        // Dismissing only while showing makes a repeated invoke a no-op on an already closed
        // dialog.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
