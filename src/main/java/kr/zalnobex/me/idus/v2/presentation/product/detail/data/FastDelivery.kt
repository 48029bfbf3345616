/*
 * Holds an optional rate and an optional delivery message for fast delivery, both read from JSON.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.data

import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class FastDelivery(
        @field:f_2(name = "rates") val rates: Int?,
        @field:f_2(name = "delivery_message") val deliveryMessage: String?
)
