/*
 * Reply to a mission request; the JSON key granted_message fills resultMessage, and both fields
 * may be null.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityMissionResult(
    @Json(name = "mission_id")
    val missionId: Long?,
    @Json(name = "granted_message")
    val resultMessage: ResultMessage?
)
