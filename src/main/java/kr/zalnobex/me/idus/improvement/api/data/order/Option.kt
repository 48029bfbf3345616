/*
 * One order option: a nullable Set list and a quantity that defaults to 0.
 */
package kr.zalnobex.me.idus.improvement.api.data.order

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Option(
    @Json(name = "set")
    val set: List<Set>? = null,
    @Json(name = "quantity")
    val quantity: Int = 0
)
