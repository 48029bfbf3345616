package kr.jalveren.clazz.online.client.api.model.player

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The HLS stream of a video: the playlist url that the player loads.
 */
@JsonClass(generateAdapter = true)
data class Hls(
    @Json(name = "url") val url: String
)
