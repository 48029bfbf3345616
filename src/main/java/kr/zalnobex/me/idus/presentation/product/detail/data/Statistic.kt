/*
 * Moshi data class for one per-day statistic, mapping the snake_case JSON keys day_label and
 * is_max onto Kotlin properties.
 */
package kr.zalnobex.me.idus.presentation.product.detail.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Statistic(
    @Json(name = "day")
    val day: Int,
    @Json(name = "day_label")
    val dayLabel: String,
    @Json(name = "is_max")
    val isMax: Boolean,
    @Json(name = "rate")
    val rate: Int,
)
