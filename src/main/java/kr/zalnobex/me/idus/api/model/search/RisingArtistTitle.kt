/*
 * Holds a title's prefix_text and suffix_text strings, either of which may be null.
 */
package kr.zalnobex.me.idus.api.model.search

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class RisingArtistTitle(
    @Json(name = "prefix_text")
    val prefix: String?,
    @Json(name = "suffix_text")
    val suffix: String?
)
