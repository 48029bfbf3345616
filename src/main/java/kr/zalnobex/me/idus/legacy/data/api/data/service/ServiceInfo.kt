package kr.zalnobex.me.idus.legacy.data.api.data.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every section is optional, so a response that omits any block still parses. The display key uses
 * a hyphen, unlike the others.
 */
@JsonClass(generateAdapter = true)
data class ServiceInfo(
    @Json(name = "version_info")
    val versionInfo: VersionInfo? = null,
    @Json(name = "display-category")
    val displayCategoryInfo: DisplayCategoryInfo? = null,
    @Json(name = "business_info")
    val businessInfo: BusinessInfo? = null
)
