package kr.zalnobex.me.idus.api.model.friend

import jsonapi.Json
import jsonapi.JsonClass
import kr.zalnobex.me.idus.api.model.anniversary.NotificationStatus

/**
 * Batch request: one status applies to every friend id in the list. Neither field may be null.
 */
@JsonClass(generateAdapter = true)
data class UpdateFriendsNotificationStatusRequest(
    /**
     *
     * 알림 설정 상태
     */
    @Json(name = "status") val status: NotificationStatus,
    /**
     *
     * 알림 상태를 변경할 친구 ID 목록
     */
    @Json(name = "ids") val ids: List<Long>)
