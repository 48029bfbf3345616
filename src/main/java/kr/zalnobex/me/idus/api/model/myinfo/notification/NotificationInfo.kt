/*
 * One notification entry with every field nullable; reference nests a NotificationOpenGraphData
 * object, and is_expired is the only boolean field.
 */
package kr.zalnobex.me.idus.api.model.myinfo.notification

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class NotificationInfo(
    @f_2(name = "id") val id: String?,
    @f_2(name = "formatted_created_at") val createdTime: String?,
    @f_2(name = "sender_icon") val senderIcon: String?,
    @f_2(name = "label") val label: String?,
    @f_2(name = "title") val title: String?,
    @f_2(name = "message") val message: String?,
    @f_2(name = "image_url") val imageUrl: String?,
    @f_2(name = "is_expired") val isExpired: Boolean?,
    @f_2(name = "app_scheme") val scheme: String?,
    @f_2(name = "reference") val notificationOpenGraphData: NotificationOpenGraphData?
)
