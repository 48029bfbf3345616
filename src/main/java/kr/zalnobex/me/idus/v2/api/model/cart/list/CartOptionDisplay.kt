/*
 * Holds an option's label, message and raw status string. status turns that string into a
 * SaleStatus once at construction, falling back to UNKNOWN when it is null or matches no constant.
 */
package kr.zalnobex.me.idus.v2.api.model.cart.list

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class CartOptionDisplay(
    @field:Json(name = "status") private val strStatus: String?,
    @field:Json(name = "label") val label: String?,
    @field:Json(name = "message") val message: String?,
) {
    val status: SaleStatus = try {
        strStatus?.let { SaleStatus.valueOf(it) } ?: SaleStatus.UNKNOWN
    } catch (e: Exception) {
        SaleStatus.UNKNOWN
    }
}
