/*
 * Carries an optional apply flag and label for an auto-selected coupon; its text form calls the
 * flag isAutoSelected rather than isApply.
 */
package kr.zalnobex.me.idus.api.model.cart.coupon

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class AutoSelectedCoupon(
    @Json(name = "is_apply") val isApply: Boolean?,
    @Json(name = "label") val label: String?
) {
    override fun toString(): String {
        return "AutoSelectedCoupon(isAutoSelected=$isApply, label=$label)"
    }
}
