package kr.zalnobex.me.idus.api.model.search

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both fields are nullable, so an empty object reads without error.
 */
@JsonClass(generateAdapter = true)
data class RisingArtistTitle(
    @Json(name = "prefix_text")
    val prefix: String?,
    @Json(name = "suffix_text")
    val suffix: String?
)
