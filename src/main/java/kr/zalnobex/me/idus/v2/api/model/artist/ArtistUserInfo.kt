/*
 * Holds one nullable user UUID parsed from the JSON key user_uuid.
 */
package kr.zalnobex.me.idus.v2.api.model.artist

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArtistUserInfo(
        @Json(name = "user_uuid") val userUuid: String?
)
