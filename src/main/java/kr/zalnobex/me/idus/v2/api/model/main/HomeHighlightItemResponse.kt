/*
 * Describes one highlight entry: its type, label and optional thumbnail, each nullable and read
 * from a same-named JSON key.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeHighlightItemResponse(
        @Json(name = "type") val type: String?,
        @Json(name = "label") val label: String?,
        @Json(name = "thumbnail") val thumbnail: HomeHighlightThumbnail?
)
