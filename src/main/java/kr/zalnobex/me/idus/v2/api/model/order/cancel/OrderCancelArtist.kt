/*
 * Holds an artist's id, uuid and name from a cancellation response, each as a nullable string read
 * from a snake_case JSON key.
 */
package kr.zalnobex.me.idus.v2.api.model.order.cancel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCancelArtist(
    @Json(name = "artist_id") val artistId: String?,
    @Json(name = "artist_uuid") val artistUuid: String?,
    @Json(name = "artist_name") val artistName: String?
)
