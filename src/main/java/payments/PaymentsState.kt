package payments

/**
 * The payment history shown by PaymentsComponent; a null [item] list keeps the rows shown before.
 */
class PaymentsState(val item: List<PaymentItem>?)
