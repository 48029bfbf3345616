/*
 * Holds a display-category version as a nullable string, null when the key is absent.
 */
package kr.zalnobex.me.idus.improvement.api.data.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayCategoryInfo(
    @Json(name = "version")
    val version: String? = null
)
