/*
 * Order support details read from JSON. The lowercase key howtosupport fills howToSupport, and
 * every field is nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.order.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportInfo(
    @Json(name = "supportTotalAmount")
    val supportTotalAmount: Float?,
    @Json(name = "supportOrderNumber")
    val supportOrderNumber: String?,
    @Json(name = "howtosupport")
    val howToSupport: Int?
)
