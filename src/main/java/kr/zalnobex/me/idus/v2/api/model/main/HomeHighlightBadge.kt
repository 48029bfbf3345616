/*
 * Holds a highlight badge's label, read from the JSON key "label".
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeHighlightBadge(
        @Json(name = "label") val label: String?
)
