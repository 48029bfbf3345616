/*
 * Holds app version text and update date fields read from JSON, plus inherited error fields that
 * its adapter fills in afterwards.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.sideMenu

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError
import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppVersion(
  @Json(name = "app_version") val appVersion: String?,
  @Json(name = "update_date") val updateDate: String?,
  @Json(name = "update_date_timestamp") val updateDateTimestamp: String?
) : AbstractLegacyError()
