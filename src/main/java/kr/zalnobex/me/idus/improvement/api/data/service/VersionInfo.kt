/*
 * Version details: a platform string, a last-version string and two AppUpdateInfo entries,
 * recommend and minimum, all nullable and null by default.
 */
package kr.zalnobex.me.idus.improvement.api.data.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VersionInfo(
    @Json(name = "platform")
    val platform: String? = null,
    @Json(name = "last_version")
    val lastVersion: String? = null,
    @Json(name = "recommend")
    val recommend: AppUpdateInfo? = null,
    @Json(name = "minimum")
    val minimum: AppUpdateInfo? = null
)
