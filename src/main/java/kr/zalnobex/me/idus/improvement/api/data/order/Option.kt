package kr.zalnobex.me.idus.improvement.api.data.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing keys fall back to these defaults: null list and quantity 0.
 */
@JsonClass(generateAdapter = true)
data class Option(
    @Json(name = "set")
    val set: List<Set>? = null,
    @Json(name = "quantity")
    val quantity: Int = 0
)
