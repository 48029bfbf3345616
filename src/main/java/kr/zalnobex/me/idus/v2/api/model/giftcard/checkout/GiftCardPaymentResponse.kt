/*
 * Payment result holding a redirect URL and an order number, both optional.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.checkout

import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class GiftCardPaymentResponse(
    @f_2(name = "redirect_url") val paymentUrl: String?,
    @f_2(name = "order_number") val orderNumber: String?
)
