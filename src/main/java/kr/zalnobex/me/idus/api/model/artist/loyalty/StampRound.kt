package kr.zalnobex.me.idus.api.model.artist.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The label of the current stamp round.
 */
@JsonClass(generateAdapter = true)
data class StampRound(
    @Json(name = "title") val title: String? = null
)
