/*
 * Holds a product as read from JSON, keeping its images and video clip as nested objects; a field
 * stays null when its key is absent.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import kr.zalnobex.me.idus.api.model.video.VideoInfo
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class LanteVikTargetProduct(
    @Json(name = "id")
    val id: Long?,

    @Json(name = "uuid")
    val uuid: String?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "image_list")
    val image: LanteVikProductImages?,

    @Json(name = "product_clip")
    val productClip: VideoInfo?,
)
