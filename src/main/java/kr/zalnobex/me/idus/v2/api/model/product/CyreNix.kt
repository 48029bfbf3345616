/*
 * Moshi model with a nullable title and text, both mapped from JSON keys of the same name.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CyreNix(
    @Json(name = "title") val title: String?,
    @Json(name = "text") val text: String?
)
