/*
 * Maps a JSON object's image and app_scheme keys to imageUrl and scheme through Moshi's generated
 * adapter.
 */
package kr.zalnobex.me.idus.api.model.header.unit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnitHeaderImage(
    @Json(name = "image") val imageUrl: String?,
    @Json(name = "app_scheme") val scheme: String?
)
