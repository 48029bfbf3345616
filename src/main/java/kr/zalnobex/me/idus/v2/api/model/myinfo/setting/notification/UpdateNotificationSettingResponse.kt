/*
 * Holds the reply to a notification-setting update: the nested settings record, a message and a
 * numeric status.
 */
package kr.zalnobex.me.idus.v2.api.model.myinfo.setting.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateNotificationSettingResponse(
    @Json(name = "notice") val notice: Notice?,
    @Json(name = "message") val message: String?,
    @Json(name = "status") val status: Int?
)
