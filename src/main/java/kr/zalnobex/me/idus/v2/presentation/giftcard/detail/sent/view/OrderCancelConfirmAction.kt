/*
 * Confirms an order cancellation by forwarding the dialog's confirm tap to the activity's view
 * model `cancelOrder()`.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.detail.sent.view

import kr.zalnobex.me.idus.presentation.giftcard.detail.sent.view.SentGiftCardDetailActivity

internal class OrderCancelConfirmAction(private val activity: SentGiftCardDetailActivity) : () -> Unit {

    override fun invoke() { activity.viewModel.cancelOrder() }
}
