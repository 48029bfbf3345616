/*
 * Dismisses the receiver when invoked; a receiver that is not an AffiliateCouponBottomSheet makes
 * the cast throw ClassCastException.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.view

import kr.zalnobex.me.idus.presentation.product.detail.view.AffiliateCouponBottomSheet

internal class AffiliateCouponDismissAction(
    private val receiver: Any
) : () -> Unit {
    override fun invoke() {
        (receiver as AffiliateCouponBottomSheet).dismiss()
    }
}
