package giftinfo

/**
 * Recipient block of a sent gift: who receives it, where it goes, the product image and the
 * message written for the recipient.
 */
data class GiftRecipientInfo(
    val receiverName: String,
    val receiverPhone: String,
    val imageUrl: String,
    val address: String,
    val message: String
)
