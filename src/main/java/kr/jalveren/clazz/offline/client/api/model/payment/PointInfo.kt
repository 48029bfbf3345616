/*
 * Carries a single integer point-usage amount read from a snake_case JSON key.
 */
package kr.jalveren.clazz.offline.client.api.model.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PointInfo(
    @Json(name = "idus_use_point")
    val usePoint: Int,
)
