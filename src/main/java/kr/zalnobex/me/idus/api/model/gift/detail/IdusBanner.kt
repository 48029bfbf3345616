/*
 * Holds a banner image URL and app scheme, either of which may be null.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class IdusBanner(
    @field:Json(name = "app_image_url")
    val imageUrl: String?,
    @field:Json(name = "app_scheme")
    val scheme: String?
)
