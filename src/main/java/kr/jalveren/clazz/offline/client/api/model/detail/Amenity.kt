/*
 * Holds one amenity entry from JSON; every field is nullable, so absent keys become null.
 */
package kr.jalveren.clazz.offline.client.api.model.detail

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Amenity(
    @Json(name = "img_url") val imgUrl: String?,
    @Json(name = "desc") val desc: String?,
    @Json(name = "name") val name: String?
)
