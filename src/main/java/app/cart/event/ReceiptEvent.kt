/*
 * Sealed UI event whose one case carries an OrderReceiptItemViewModel.
 */
package app.cart.event

import app.receipt.OrderReceiptItemViewModel
import base.UiEvent

sealed class ReceiptEvent : UiEvent() {
    data class ClickShowReceipt(val receiptInfo: OrderReceiptItemViewModel) : ReceiptEvent()
}
