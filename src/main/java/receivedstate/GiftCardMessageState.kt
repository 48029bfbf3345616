package receivedstate

/** The message card of a received gift card as the detail screen shows it (amount already formatted). */
data class GiftCardMessageState(
    val image: String,
    val sender: String,
    val message: String,
    val amount: String,
)
