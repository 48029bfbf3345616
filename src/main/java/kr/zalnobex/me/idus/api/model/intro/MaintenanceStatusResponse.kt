/*
 * Holds the maintenance state and message; visible and isActive are both true only when state is
 * exactly "1".
 */
package kr.zalnobex.me.idus.api.model.intro

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MaintenanceStatusResponse(
    @Json(name = "state") val state: String? = null,
    @Json(name = "message") val message: String? = null,
) {
    val visible: Boolean = state == "1"

    val isActive: Boolean = state == "1"
}
