package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a payload missing any key still builds an item rather than failing.
 */
@JsonClass(generateAdapter = true)
data class AnniversaryItem(
    @Json(name = "id")
    val id: Long?,

    @Json(name = "reference_id")
    val referenceId: Long?,

    @Json(name = "reference_type")
    val referenceType: String?,

    @Json(name = "occasion_id")
    val occasionId: Long?,

    @Json(name = "display_date")
    val date: String?,

    @Json(name = "image_url")
    val imageUrl: String?,

    @Json(name = "title")
    val title: String?,

    @Json(name = "label")
    val remainDayLabel: RemainDayLabel?,

    @Json(name = "notification_status")
    val strNotificationStatus: String?,

    @Json(name = "scheme_url")
    val scheme: String?,
) {
    // Missing or unknown status values fall back to NONE.
    val notificationStatus: NotificationStatus = strNotificationStatus?.let {
        // valueOf matches the enum constant name exactly, so case or spelling differences also
        // land on NONE.
        try {
            NotificationStatus.valueOf(it)
        } catch (e: Exception) {
            null
        }
    } ?: NotificationStatus.NONE
}
