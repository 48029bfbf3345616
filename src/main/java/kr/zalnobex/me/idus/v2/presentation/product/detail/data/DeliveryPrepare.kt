/*
 * Holds delivery preparation data read from JSON, every property nullable; its statistics list
 * uses the Statistic type imported from the non-v2 package, not the one in this package.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.data

import rf.f_2
import rf.j_2
import kr.zalnobex.me.idus.presentation.product.detail.data.Statistic

@j_2(generateAdapter = true)
data class DeliveryPrepare(
        @field:f_2(name = "average") val average: Int?,
        @field:f_2(name = "max") val max: Int?,
        @field:f_2(name = "statistics") val statistics: List<Statistic>?,
        @field:f_2(name = "fast_delivery") val fastDelivery: FastDelivery?
)
