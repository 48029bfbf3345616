/*
 * Holds the two nullable strings read from the "short" and "header_and" JSON keys.
 */
package kr.zalnobex.me.idus.v2.api.model.share

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShortUrlResponse(
    @Json(name = "short") val shortUrl: String?,
    @Json(name = "header_and") val headerAnd: String?
)
