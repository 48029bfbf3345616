/*
 * Models one mission from JSON with every wire field nullable, plus an enum status derived from
 * the raw status string.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityMission(
    @Json(name = "id")
    val missionId: Long?,
    @Json(name = "finger_print")
    val fingerPrint: String?,
    @Json(name = "applicant_status")
    val applicantStatusStr: String?,
    @Json(name = "rule")
    val rule: ActivityMissionRule?,
    @Json(name = "nudge_texts")
    val nudgeTexts: List<String>?
) {
    /**
     * Case-sensitive lookup: "ENABLED" maps to ENABLED, while "enabled", unknown text or a null
     * string all fall back to DISABLED.
     */
    val applicantStatus = applicantStatusStr?.let {
        try {
            ActivityMissionApplicantStatus.valueOf(it)
        } catch (e: Exception) {
            null
        }
    } ?: ActivityMissionApplicantStatus.DISABLED
}
