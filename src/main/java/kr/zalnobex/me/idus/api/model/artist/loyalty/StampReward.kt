package kr.zalnobex.me.idus.api.model.artist.loyalty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A reward of the loyalty program, as a title and a description.
 */
@JsonClass(generateAdapter = true)
data class StampReward(
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String? = null
)
