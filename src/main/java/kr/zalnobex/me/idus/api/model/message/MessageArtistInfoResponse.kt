package kr.zalnobex.me.idus.api.model.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The artist shown at the top of a message room.
 */
@JsonClass(generateAdapter = true)
data class MessageArtistInfoResponse(
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "profile_image_url") val profileImageUrl: String? = null
)
