/*
 * Holds a banner's image URL and landing scheme, both nullable, read from snake_case JSON keys.
 */
package kr.zalnobex.me.idus.api.model.gift.theme

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrataRexBanner(
    @Json(name = "image_url")
    val imageUrl: String?,
    @Json(name = "landing_scheme")
    val scheme: String?
)
