/*
 * Callable that opens the refund account change screen and passes true to choose the title.
 */
package kr.zalnobex.me.idus.v2.presentation.order.detail.view

import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity

internal class ShowBankAccountNoticeLambda(val activity: OrderDetailActivity) : Function0<Unit> {
    override fun invoke() {
        activity.startRefundAccountChange(true)
    }
}
