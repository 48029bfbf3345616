package kr.zalnobex.me.idus.api.model.artist.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The days left in the stamp round, as display text.
 */
@JsonClass(generateAdapter = true)
data class RemainDays(
    @Json(name = "text") val text: String? = null
)
