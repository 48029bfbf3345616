/*
 * Holds one sort option decoded from JSON, with its label, raw value and selection flag.
 */
package kr.zalnobex.me.idus.api.model.coupon

import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class CouponSortResponse(
    @Json(name = "label") val label: String?,
    @Json(name = "value") val sortTypeStr: String?,
    @Json(name = "selected") val isSelected: Boolean?,
) {
    val sortType: CouponSortType =
        sortTypeStr?.let {
            try {
                // Case must match, so "LATEST" gives LATEST while "latest" falls back to NONE.
                CouponSortType.valueOf(sortTypeStr)
            } catch (e: Exception) {
                null
            }
        } ?: CouponSortType.NONE
}
