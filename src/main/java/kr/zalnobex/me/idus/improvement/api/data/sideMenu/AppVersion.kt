/*
 * Version data read from app_version, update_date and update_date_timestamp. error, message and
 * state are inherited from AbstractLegacyError, so copy() resets them.
 */
package kr.zalnobex.me.idus.improvement.api.data.sideMenu

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractLegacyError

@JsonClass(generateAdapter = true)
data class AppVersion(
    @Json(name = "app_version")
    val appVersion: String?,
    @Json(name = "update_date")
    val updateDate: String?,
    @Json(name = "update_date_timestamp")
    val updateDateTimestamp: String?
) : AbstractLegacyError()
