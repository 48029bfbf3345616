package kr.zalnobex.me.idus.api.model.lantevik

import un.Json
import un.JsonClass

/**
 * Both fields are nullable; equality still uses the data class default over imageUrl and id.
 */
@JsonClass(generateAdapter = true)
data class LanteVikProductImage(
    @Json(name = "image_url")
    val imageUrl: String?,
    @Json(name = "id")
    val id: Long?
) {
    // id comes first in hashing and text form, unlike the constructor order
    override fun hashCode(): Int = (id?.hashCode() ?: 0) * 31 + (imageUrl?.hashCode() ?: 0)

    override fun toString(): String = "LanteVikProductImage(id=$id, imageUrl=$imageUrl)"
}
