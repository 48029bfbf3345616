/*
 * A mission rule as a nullable type string paired with a nullable integer.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivityMissionRule(
    @Json(name = "type")
    val type: String?,
    @Json(name = "value")
    val value: Int?
)
