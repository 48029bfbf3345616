/*
 * Holds a shortened URL from the key short and a value from header_and, both nullable.
 */
package kr.zalnobex.me.idus.api.model.share

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class ShareShortUrlResponse(

    @Json(name = "short")
    val shortUrl: String?,

    @Json(name = "header_and")
    val headerAnd: String?

)
