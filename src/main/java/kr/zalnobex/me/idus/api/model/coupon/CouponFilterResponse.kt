/*
 * Filter option read from JSON as a label, a raw value string, and selected and activated flags.
 * filterType is computed once in init by matching the raw value to a CouponFilterType constant
 * name.
 */
package kr.zalnobex.me.idus.api.model.coupon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponFilterResponse(
    @field:Json(name = "label") val label: String?,
    @field:Json(name = "value") val filterTypeStr: String?,
    @field:Json(name = "selected") val isSelected: Boolean?,
    @field:Json(name = "activated") val isActivated: Boolean?
) {

    val filterType: CouponFilterType

    init {
        // A missing or unrecognised value falls back to ALL
        filterType = try {
            // valueOf matches names exactly, so "ALL" maps to ALL. A null value makes !! throw and
            // an unmatched name makes valueOf throw, and both exceptions are caught below.
            CouponFilterType.valueOf(filterTypeStr!!)
        } catch (e: Exception) {
            CouponFilterType.ALL
        }
    }
}
