package kr.jalveren.clazz.online.client.api.model.player

import moshicore.Json
import moshicore.JsonClass

/**
 * The JSON key "id" is read into trackId, and it may be null or absent.
 */
@JsonClass(generateAdapter = true)
data class Track(
    @Json(name = "id") val trackId: String?
)
