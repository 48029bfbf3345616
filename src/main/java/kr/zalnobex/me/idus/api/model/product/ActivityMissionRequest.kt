/*
 * Request body naming one mission; both fields are non-null, so deserializing requires both keys.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityMissionRequest(
    @Json(name = "mission_id")
    val missionId: Long,
    @Json(name = "finger_print")
    val fingerPrint: String
)
