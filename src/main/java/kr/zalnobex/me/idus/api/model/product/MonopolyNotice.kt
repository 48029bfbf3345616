/*
 * Notice holding an image URL and a link scheme, both of which may be absent.
 */
package kr.zalnobex.me.idus.api.model.product

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class MonopolyNotice(
    @Json(name = "image_app_url") val imageUrl: String?,
    @Json(name = "link_app_scheme") val scheme: String?
)
