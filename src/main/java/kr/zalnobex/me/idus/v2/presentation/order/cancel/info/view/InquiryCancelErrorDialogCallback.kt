package kr.zalnobex.me.idus.v2.presentation.order.cancel.info.view

import kr.zalnobex.me.idus.presentation.order.cancel.info.view.OrderCancelInfoActivity

/**
 * Closes the cancel info screen once the error dialog is dismissed.
 */
internal class InquiryCancelErrorDialogCallback(private val activity: OrderCancelInfoActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
