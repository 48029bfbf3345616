package kr.zalnobex.me.idus.v2.api.model.giftcard.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields are non-null, so the adapter rejects a payload missing or nulling any of them.
 */
@JsonClass(generateAdapter = true)
data class GiftCardPaymentRequest(
    @Json(name = "gift_message_card") val briviBex: BriviBex,
    @Json(name = "payment_info") val paymentInfo: PaymentInfo,
    @Json(name = "giver") val sender: User,
    @Json(name = "taker") val receiver: User,
    @Json(name = "recommend_products") val recommendProducts: List<String>
)
