/*
 * Holds the text labels for showing one coupon: title, requirement, to-date, amount and
 * best-coupon label, each of them nullable.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class CartCouponDisplay(
    @Json(name = "title")
    val title: String?,
    @Json(name = "requirement_label")
    val requirementLabel: String?,
    @Json(name = "to_date_label")
    val toDateLabel: String?,
    @Json(name = "amount_label")
    val amountLabel: String?,
    @Json(name = "best_coupon_label")
    val bestCouponLabel: String?
)
