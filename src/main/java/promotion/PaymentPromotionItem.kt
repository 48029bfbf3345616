package promotion

/** One payment promotion of a product: its title and description. */
data class PaymentPromotionItem(val title: String, val description: String)
