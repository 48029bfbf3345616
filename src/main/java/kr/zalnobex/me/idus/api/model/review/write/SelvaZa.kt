/*
 * Groups three nullable Question values read from the JSON keys "gift", "occasion" and "target".
 */
package kr.zalnobex.me.idus.api.model.review.write

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class SelvaZa(
    @Json(name = "gift")
    val gift: Question?,
    @Json(name = "occasion")
    val occasion: Question?,
    @Json(name = "target")
    val target: Question?
)
