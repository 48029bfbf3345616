package kr.zalnobex.me.idus.v2.presentation.product.detail.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds the fast-delivery rate and its message; both may be absent.
 */
@JsonClass(generateAdapter = true)
data class FastDelivery(
        @field:Json(name = "rates") val rates: Int?,
        @field:Json(name = "delivery_message") val deliveryMessage: String?
)
