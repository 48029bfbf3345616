package kr.zalnobex.me.idus.legacy.data.api.data.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With version defaulted to null, an empty object still parses.
 */
@JsonClass(generateAdapter = true)
data class DisplayCategoryInfo(
    @Json(name = "version")
    val version: String? = null
)
