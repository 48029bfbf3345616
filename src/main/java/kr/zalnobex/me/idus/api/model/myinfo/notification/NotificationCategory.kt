/*
 * Nullable type and label of a notification category, decoded from JSON.
 */
package kr.zalnobex.me.idus.api.model.myinfo.notification

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class NotificationCategory(
    @f_2(name = "filter") val type: String?,
    @f_2(name = "label") val label: String?
)
