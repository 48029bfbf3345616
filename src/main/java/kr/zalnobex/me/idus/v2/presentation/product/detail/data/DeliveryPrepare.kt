package kr.zalnobex.me.idus.v2.presentation.product.detail.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.presentation.product.detail.data.Statistic

/**
 * Every field is nullable, so an empty JSON object still parses.
 */
@JsonClass(generateAdapter = true)
data class DeliveryPrepare(
        @field:Json(name = "average") val average: Int?,
        @field:Json(name = "max") val max: Int?,
        @field:Json(name = "statistics") val statistics: List<Statistic>?,
        @field:Json(name = "fast_delivery") val fastDelivery: FastDelivery?
)
