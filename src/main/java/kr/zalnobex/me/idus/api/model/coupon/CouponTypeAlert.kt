/*
 * Carries an optional alert title and description, read from the same-named JSON fields.
 */
package kr.zalnobex.me.idus.api.model.coupon

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class CouponTypeAlert(
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?
)
