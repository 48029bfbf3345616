/*
 * Holds one anniversary's detail as the API returns it. The type, date-type and notification
 * values are kept as raw strings, and enum views of them are derived when the object is built.
 * Error status fields come from the inherited base class.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class AnniversaryDetailResponse(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "reference_id")
    val referenceId: Long?,
    @Json(name = "reference_type")
    val strReferenceType: String?,
    @Json(name = "anniversary_type")
    val strAnniversaryType: String?,
    @Json(name = "anniversary_tab")
    val anniversaryTypeList: List<AnniversaryTypeInfo>?,
    @Json(name = "display_date")
    val displayDate: String?,
    @Json(name = "date_type_label")
    val dateTypeLabel: String?,
    @Json(name = "date_type")
    val strDateType: String?,
    @Json(name = "original_year")
    val year: Int?,
    @Json(name = "original_month_day")
    val monthDay: String?,
    @Json(name = "selected_lunar")
    val selectedLunar: Boolean?,
    @Json(name = "selected_unknown_year")
    val selectedUnknownYear: Boolean?,
    @Json(name = "selected_repeat")
    val selectedRepeat: Boolean?,
    @Json(name = "birthday_status")
    val strBirthdayStatus: String?,
    @Json(name = "image_url")
    val imageUrl: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "notification_status")
    val strNotificationStatus: String?,
    @Json(name = "reward_label")
    val reward: RewardLabel?,
) : AbstractError() {
    /**
     * valueOf is case-sensitive and throws on an unmatched name. The catch turns that into null,
     * so the elvis falls back to NONE, just as a missing string does. Because these properties
     * live in the class body, data-class equals, hashCode and copy parameters ignore them, and
     * copy recomputes them.
     */
    val notificationStatus = if (strNotificationStatus != null) {
        try {
            NotificationStatus.valueOf(strNotificationStatus)
        } catch (e: Exception) {
            null
        } ?: NotificationStatus.NONE
    } else {
        NotificationStatus.NONE
    }

    /**
     * Example: "LUNAR" gives DateType.LUNAR, while "lunar" or an unknown name gives DateType.NONE.
     */
    val dateType = if (strDateType != null) {
        try {
            DateType.valueOf(strDateType)
        } catch (e: Exception) {
            null
        } ?: DateType.NONE
    } else {
        DateType.NONE
    }

    /**
     * Same pattern, but here the fallback is ETC rather than NONE.
     */
    val anniversaryType = if (strAnniversaryType != null) {
        try {
            AnniversaryType.valueOf(strAnniversaryType)
        } catch (e: Exception) {
            null
        } ?: AnniversaryType.ETC
    } else {
        AnniversaryType.ETC
    }

    /**
     * This follows date_type only; the separate selectedLunar flag plays no part.
     */
    val isLunar = (dateType == DateType.LUNAR)

    val isNotificationTaken = (notificationStatus == NotificationStatus.TAKE)

}
