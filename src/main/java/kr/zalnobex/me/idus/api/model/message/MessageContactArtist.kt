package kr.zalnobex.me.idus.api.model.message

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An artist the user can message: one bought from (with the order) or a favourite.
 */
@JsonClass(generateAdapter = true)
data class MessageContactArtist(
    @Json(name = "uuid") val uuid: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "profile_image_url") val profileImageUrl: String? = null,
    @Json(name = "ordered_at") val orderedAt: String? = null,
    @Json(name = "order_uuid") val orderUuid: String? = null
)
