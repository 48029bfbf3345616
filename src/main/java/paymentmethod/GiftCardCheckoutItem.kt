package paymentmethod

/**
 * The payment method shown on the gift card checkout (the response's first payment method): its [id], [name], point
 * description, main benefit text, image and the bulleted benefit lines ([benefitText]).
 */
data class GiftCardCheckoutItem(
    val id: Long,
    val name: String,
    val pointDesc: String,
    val mainBenefitText: String,
    val imgUrl: String,
    val benefitText: CharSequence
)
