package payment

import app.payment.ui.PaymentMethodItem

/**
 * The payment method section of the gift checkout: its rows, in the server's order.
 */
class PaymentMethodsItem(val methods: List<PaymentMethodItem>)
