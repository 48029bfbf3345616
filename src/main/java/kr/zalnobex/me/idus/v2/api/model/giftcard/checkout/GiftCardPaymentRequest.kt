/*
 * Payment request body whose five fields are all non-null: message card, payment info, giver,
 * taker, and recommended product strings.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.checkout

import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class GiftCardPaymentRequest(
    @f_2(name = "gift_message_card") val briviBex: BriviBex,
    @f_2(name = "payment_info") val paymentInfo: PaymentInfo,
    @f_2(name = "giver") val sender: User,
    @f_2(name = "taker") val receiver: User,
    @f_2(name = "recommend_products") val recommendProducts: List<String>
)
