package kr.zalnobex.me.idus.api.model.friend

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.anniversary.NotificationStatus
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

/**
 * The friend after a name or notification change. The error fields come from AbstractError and are
 * filled by the adapter after construction.
 */
@JsonClass(generateAdapter = true)
data class UpdateFriendInfoResponse(
    @Json(name = "id") val id: Long?,
    @Json(name = "name") val name: String?,
    @Json(name = "follow_user_id") val followUserId: Long?,
    @Json(name = "notification_status") val notificationStatus: String?
) : AbstractError() {

    /** The friend's id, which the screens post back to the friend list. */
    val friendId: Long?
        get() = id

    val referenceId: Long?
        get() = id

    /** The notification status as its enum; an unknown or missing value gives null. */
    val isExpanded: NotificationStatus?
        get() = NotificationStatus.entries.firstOrNull { it.name == notificationStatus }
}
