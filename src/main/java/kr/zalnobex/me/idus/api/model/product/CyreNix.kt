/*
 * A pair of nullable title and text strings read from JSON.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CyreNix(
    @Json(name = "title")
    val title: String?,
    @Json(name = "text")
    val text: String?
)
