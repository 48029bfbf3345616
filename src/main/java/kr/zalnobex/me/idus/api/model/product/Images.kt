/*
 * Holds one image's type, path and size as read from JSON; width and height are kept as strings,
 * not numbers.
 */
package kr.zalnobex.me.idus.api.model.product

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class Images(
    @Json(name = "picType") val picType: String?,
    @Json(name = "picPath") val picPath: String?,
    @Json(name = "width") val width: String?,
    @Json(name = "height") val height: String?
)
