/*
 * Holds a required image string and SplashLogo, plus optional started_at and ended_at strings that
 * default to null.
 */
package kr.zalnobex.me.idus.api.model.intro

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplashItem(
    @Json(name = "image") val image: String,
    @Json(name = "logo") val logo: SplashLogo,
    @Json(name = "started_at") val startedAt: String? = null,
    @Json(name = "ended_at") val endedAt: String? = null,
)
