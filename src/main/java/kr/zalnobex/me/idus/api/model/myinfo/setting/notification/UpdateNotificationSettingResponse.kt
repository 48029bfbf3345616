/*
 * Models the reply to a notification-setting update: the saved Notice, a message string and a
 * numeric status, all nullable.
 */
package kr.zalnobex.me.idus.api.model.myinfo.setting.notification

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateNotificationSettingResponse(
    @Json(name = "notice") val notice: Notice?,
    @Json(name = "message") val message: String?,
    @Json(name = "status") val status: Int?
)
