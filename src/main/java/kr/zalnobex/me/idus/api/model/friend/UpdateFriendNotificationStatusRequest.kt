/*
 * Request body carrying one required NotificationStatus, written under the JSON key "status".
 */
package kr.zalnobex.me.idus.api.model.friend

import jsonapi.Json
import jsonapi.JsonClass
import kr.zalnobex.me.idus.api.model.anniversary.NotificationStatus

@JsonClass(generateAdapter = true)
data class UpdateFriendNotificationStatusRequest(
    /**
     *
     * 알림 설정 상태
     */
    @Json(name = "status") val status: NotificationStatus)
