/*
 * Holds one shortcut entry read from JSON, mapping snake_case keys such as image_url to properties
 * that are all nullable.
 */
package kr.jalveren.clazz.online.client.api.model.shorcut

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShortCut(
    @Json(name = "id") val id: Int?,
    @Json(name = "name") val name: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "scheme") val scheme: String?,
    @Json(name = "url") val url: String?
)
