/*
 * Refund screen UI events: a click on the QualaVik refund, and a click showing a given receipt.
 */
package app.order.refund

import app.entity.UiEvent
import kr.zalnobex.me.idus.api.model.order.ReceiptInfo

sealed class OrderRefundAction : UiEvent() {

    data object ClickQualaVikOrderRefund : OrderRefundAction()

    data class ClickShowReceipt(val receiptInfo: ReceiptInfo) : OrderRefundAction()
}
