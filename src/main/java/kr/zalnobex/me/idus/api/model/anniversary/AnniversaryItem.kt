/*
 * Models one anniversary entry with every field nullable, deriving a typed notification status
 * from the raw status string at construction.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class AnniversaryItem(
    @f_2(name = "id")
    val id: Long?,

    @f_2(name = "reference_id")
    val referenceId: Long?,

    @f_2(name = "reference_type")
    val referenceType: String?,

    @f_2(name = "occasion_id")
    val occasionId: Long?,

    @f_2(name = "display_date")
    val date: String?,

    @f_2(name = "image_url")
    val imageUrl: String?,

    @f_2(name = "title")
    val title: String?,

    @f_2(name = "label")
    val remainDayLabel: RemainDayLabel?,

    @f_2(name = "notification_status")
    val strNotificationStatus: String?,

    @f_2(name = "scheme_url")
    val scheme: String?,
) {
    // Missing or unknown status values fall back to NONE.
    val notificationStatus: NotificationStatus = strNotificationStatus?.let {
        // valueOf matches only the exact, case-sensitive constant name and throws otherwise, and
        // the catch turns that into null. Because this is a body property, its value is left out
        // of the data class's equals and copy.
        try {
            NotificationStatus.valueOf(it)
        } catch (e: Exception) {
            null
        }
    } ?: NotificationStatus.NONE
}
