package kr.zalnobex.me.idus.v2.presentation.order.detail.view

internal class ShowBankAccountNoticeLambda(val activity: OrderDetailActivity) : Function0<Unit> {
    override fun invoke() {
        // Always opens the refund account screen with the existing-account title.
        activity.startRefundAccountChange(true)
    }
}
