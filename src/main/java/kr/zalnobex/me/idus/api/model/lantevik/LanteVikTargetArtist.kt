/*
 * Holds an artist as read from JSON, mapping keys id, uuid, name and profile_image_url; every
 * field is nullable.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class LanteVikTargetArtist(
    @Json(name = "id")
    val artistId: Long?,

    @Json(name = "uuid")
    val artistUuid: String?,

    @Json(name = "name")
    val artistName: String?,

    @Json(name = "profile_image_url")
    val profileImageUrl: String?,
)
