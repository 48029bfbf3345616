/*
 * Maintenance status from JSON; isActive is true only when state equals "1", false for null or
 * other values.
 */
package kr.zalnobex.me.idus.v2.api.model.intro

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MaintenanceStatusResponse(
    // state: "1": 점검 상태
    @Json(name = "state")
    val state: String? = null,
    @Json(name = "message")
    val message: String? = null
) {
    val isActive: Boolean = state == "1"
}
