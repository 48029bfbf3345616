/*
 * Holds one artist story entry from JSON; every property is nullable, so an empty object still
 * yields a Story.
 */
package kr.jalveren.clazz.offline.client.api.model.artist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Story(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "banner")
    val banner: String?,
    @Json(name = "target_aos")
    val targetAos: String?,
    @Json(name = "bg_color")
    val bgColor: String?
)
