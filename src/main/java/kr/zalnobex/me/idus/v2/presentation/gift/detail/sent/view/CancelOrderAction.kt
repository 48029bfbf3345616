/*
 * Asks the activity's view model to cancel the activity's own order when this callback is invoked.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.detail.sent.view

import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity

class CancelOrderAction(private val activity: PrilaRenActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.cancelOrder(activity.orderNumber)
    }
}
