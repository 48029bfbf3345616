/*
 * Holds an optional id, image URL and app scheme read from the popup object's keys, all three
 * nullable.
 */
package kr.zalnobex.me.idus.api.model.product.userrecommend

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Event(
    @Json(name = "id") val id: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "app_scheme") val scheme: String?
)
