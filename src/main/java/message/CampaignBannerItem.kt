package message

/**
 * The gift message section of a sent gift (GiftMessageSection): the message card's tag, message
 * text and card type (the card's label), and the payment and delivery address rows shown under it
 * (an empty text hides its row).
 */
class CampaignBannerItem(
    val bannerTag: String,
    val message: String,
    val cardType: String,
    val paymentInfo: String,
    val deliveryAddress: String,
)
