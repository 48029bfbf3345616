/*
 * Holds an optional string identifier read from the JSON key "id".
 */
package kr.jalveren.clazz.online.client.api.model.player

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Track(
    @Json(name = "id") val trackId: String?
)
