package kr.zalnobex.me.idus.legacy.data.api.data.service

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The recommend, minimum and os_minimum keys all reuse AppUpdateInfo, and every field defaults to
 * null, so any section may be missing from the response.
 */
@JsonClass(generateAdapter = true)
data class VersionInfo(
    @Json(name = "platform")
    val platform: String? = null,
    @Json(name = "last_version")
    val lastVersion: String? = null,
    @Json(name = "recommend")
    val recommend: AppUpdateInfo? = null,
    @Json(name = "minimum")
    val minimum: AppUpdateInfo? = null,
    @Json(name = "os_minimum")
    val osSupportInfo: AppUpdateInfo? = null
)
