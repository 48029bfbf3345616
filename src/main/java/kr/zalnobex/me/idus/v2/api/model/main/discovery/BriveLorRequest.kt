/*
 * Declares the body of a discovery list request, which Moshi converts using the snake_case keys
 * named on each property.
 */
package kr.zalnobex.me.idus.v2.api.model.main.discovery

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BriveLorRequest(
    @Json(name = "next") val next: String?,
    @Json(name = "recent_product_uuids") val seedUuidList: List<String>?,
    @Json(name = "page") val page: Int?,
)
