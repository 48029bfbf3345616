/*
 * Holds one point history entry as eight nullable strings, each bound to a snake_case JSON key.
 * The point amount stays text here, and PointHistoryJsonAdapter reads and writes it.
 */
package kr.zalnobex.me.idus.improvement.api.data.sideMenu

import json.JsonModel
import json.JsonName

@JsonModel(generateAdapter = true)
data class PointHistory(
    @field:JsonName(name = "id") val id: String?,
    @field:JsonName(name = "user_id") val userId: String?,
    @field:JsonName(name = "date") val date: String?,
    @field:JsonName(name = "desc") val desc: String?,
    @field:JsonName(name = "state") val state: String?,
    @field:JsonName(name = "point") val point: String?,
    @field:JsonName(name = "product_uuid") val productUuid: String?,
    @field:JsonName(name = "product_name") val productName: String?
)
