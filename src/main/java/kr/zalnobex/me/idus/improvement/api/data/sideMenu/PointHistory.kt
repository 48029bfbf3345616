package kr.zalnobex.me.idus.improvement.api.data.sideMenu

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Every field is a nullable String with no default, so the adapter always passes all eight,
 * including point, which stays text.
 */
@JsonClass(generateAdapter = true)
data class PointHistory(
    @field:Json(name = "id") val id: String?,
    @field:Json(name = "user_id") val userId: String?,
    @field:Json(name = "date") val date: String?,
    @field:Json(name = "desc") val desc: String?,
    @field:Json(name = "state") val state: String?,
    @field:Json(name = "point") val point: String?,
    @field:Json(name = "product_uuid") val productUuid: String?,
    @field:Json(name = "product_name") val productName: String?
)
