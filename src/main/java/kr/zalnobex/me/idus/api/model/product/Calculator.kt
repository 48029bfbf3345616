/*
 * Holds three nullable lists of DiscountInfo, read from the JSON keys "top", "middle" and
 * "bottom".
 */
package kr.zalnobex.me.idus.api.model.product

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Calculator(
    @Json(name = "top") val top: List<DiscountInfo>?,
    @Json(name = "middle") val middle: List<DiscountInfo>?,
    @Json(name = "bottom") val bottom: List<DiscountInfo>?
)
