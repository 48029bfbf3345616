package kr.zalnobex.me.idus.legacy.data.api.data.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The properties have no defaults, but both are nullable, so the adapter passes null for missing
 * keys.
 */
@JsonClass(generateAdapter = true)
data class HomeLogo(
    @Json(name = "app_image")
    val imageUrl: String?,
    @Json(name = "app_scheme")
    val scheme: String?,
)
