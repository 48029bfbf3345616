package app.payment

/**
 * A payment method offered for the membership subscription. Index 0 is the default method, which
 * has no logo and no payment page; the others carry the logo and the URL of their payment page.
 */
data class PaymentMethodItem(
    val label: String,
    val index: Int,
    val paymentLogo: String?,
    val paymentUrl: String?
)
