/*
 * Two-part highlight title read from prefix_text and suffix_text, both nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.main

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeHighlightTitle(
        @Json(name = "prefix_text") val prefix: String?,
        @Json(name = "suffix_text") val suffix: String?
)
