/*
 * The two values ActivityMission parses its status string into by exact name.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ActivityMissionApplicantStatus {
    ENABLED,
    DISABLED
}
