package payments

/**
 * One row of the subscription payment history: the payment [label], its formatted [date], the
 * [price] (negative for a refund, so [isRefund] is price < 0) and [isFirst] for the newest row,
 * which comes first in the list. Built by SubscriptionManagementViewModel.getPaymentItems.
 */
class PaymentItem(
    val label: String,
    val date: String,
    val price: Long,
    val isRefund: Boolean,
    val isFirst: Boolean
)
