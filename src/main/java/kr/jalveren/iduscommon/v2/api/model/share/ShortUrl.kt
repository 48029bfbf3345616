/*
 * Holds a short URL plus the header, header_and and origin strings read from JSON; all four may be
 * null.
 */
package kr.jalveren.iduscommon.v2.api.model.share

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShortUrl(
    // 단축 url
    @field:Json(name = "short")
    val short: String?,

    @field:Json(name = "header")
    val header: String?,

    @field:Json(name = "header_and")
    val headerAnd: String?,

    @field:Json(name = "origin")
    val origin: String?
)
