/*
 * Holds an image_url value and an app_scheme value, both nullable strings.
 */
package kr.zalnobex.me.idus.api.model.gift.point

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class BannerInfo(
    @Json(name = "image_url")
    val imageUrl: String?,
    @Json(name = "app_scheme")
    val scheme: String?
)
