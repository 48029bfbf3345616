package kr.zalnobex.me.idus.v2.api.model.gift.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All fields are nullable, so any key may be absent or null in the payload.
 */
@JsonClass(generateAdapter = true)
data class KakaoShareTemplate(
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "web_domain") val webDomain: String?,
    @Json(name = "web_path") val webPath: String?,
    @Json(name = "image_url") val imageUrl: String?
)
