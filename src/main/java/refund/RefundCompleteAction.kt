package refund

/**
 * Sent by the refund screen's view model (OrderRefundViewModel.submitRefund) once the server accepted the refund
 * request; OrderRefundActivity then returns OK to its caller and closes.
 */
object RefundCompleteAction
