package app.payment.ui

/**
 * One saved card under a payment method row: its id, whether it can be used, whether it is the
 * chosen card, and the text shown for it (card name and number).
 */
data class CardItem(
    val id: String,
    val isActive: Boolean,
    var isSelected: Boolean,
    val text: String,
)
