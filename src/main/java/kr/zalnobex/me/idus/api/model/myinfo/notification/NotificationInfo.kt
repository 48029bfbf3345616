package kr.zalnobex.me.idus.api.model.myinfo.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so absent keys become null rather than failing the parse.
 */
@JsonClass(generateAdapter = true)
data class NotificationInfo(
    @Json(name = "id") val id: String?,
    @Json(name = "formatted_created_at") val createdTime: String?,
    @Json(name = "sender_icon") val senderIcon: String?,
    @Json(name = "label") val label: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "message") val message: String?,
    @Json(name = "image_url") val imageUrl: String?,
    @Json(name = "is_expired") val isExpired: Boolean?,
    @Json(name = "app_scheme") val scheme: String?,
    @Json(name = "reference") val notificationOpenGraphData: NotificationOpenGraphData?
)
