/*
 * Holds a product summary with uuid, name and thumbnail URL, each nullable.
 */
package kr.zalnobex.me.idus.api.model.myinfo.artist

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Products(
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "thumb_image_url") val thumbImageUrl: String?
)
