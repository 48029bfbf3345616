package event

/**
 * Posted on the app's event bus (sale.bus.EventBus) when a class payment page reports its result; the payment
 * screen posts it for a completed online class payment (isSuccess true, isCanceled false).
 */
data class ClassPaymentEvent(val isSuccess: Boolean, val isCanceled: Boolean)
