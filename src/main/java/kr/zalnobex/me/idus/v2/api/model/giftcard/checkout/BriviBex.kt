/*
 * Pairs a numeric id with message text; GiftCardPaymentRequest carries one.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.checkout

import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class BriviBex(
    @f_2(name = "id") val cardId: Long,
    @f_2(name = "message") val message: String
)
