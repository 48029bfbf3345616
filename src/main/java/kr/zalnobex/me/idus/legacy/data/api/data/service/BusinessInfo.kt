package kr.zalnobex.me.idus.legacy.data.api.data.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The business part of the service info: the logo the home screen shows (image and the scheme
 * it opens). A missing "home_logo" key gives null.
 */
@JsonClass(generateAdapter = true)
data class BusinessInfo(
    @Json(name = "home_logo")
    val homeLogo: HomeLogo? = null
)
