package giftcardui

/** The message card sent with a gift card: its image, id, message and the formatted amount. */
data class GiftCardMessageUi(
    val image: String,
    val id: String,
    val message: String,
    val amount: String
)
