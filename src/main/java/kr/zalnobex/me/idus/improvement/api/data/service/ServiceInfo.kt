/*
 * Top-level service payload: version details under version_info and display-category data under
 * display-category, both null when absent.
 */
package kr.zalnobex.me.idus.improvement.api.data.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceInfo(
    @Json(name = "version_info")
    val versionInfo: VersionInfo? = null,
    @Json(name = "display-category")
    val displayCategoryInfo: DisplayCategoryInfo? = null
)
